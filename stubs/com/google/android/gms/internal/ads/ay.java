// Stand-in for the ads SDK, which is not rebuilt here: wraps the video callbacks.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.VideoController;

public final class ay {
    private final VideoController.VideoLifecycleCallbacks callbacks;

    public ay(VideoController.VideoLifecycleCallbacks callbacks) {
        this.callbacks = callbacks;
    }
}
