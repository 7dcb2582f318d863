// Stand-in for the ads SDK, which is not rebuilt here: wraps the video callbacks.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.l;

public final class ay {
    private final l.a callbacks;

    public ay(l.a callbacks) {
        this.callbacks = callbacks;
    }
}
