// Stand-in for the ads SDK, which is not rebuilt here: the SDK's log.
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class yz {
    public static void c(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
