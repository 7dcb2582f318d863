// Stand-in for the ads SDK, which is not rebuilt here: the SDK's settings.
package com.google.android.gms.internal.ads;

public final class ai {
}
