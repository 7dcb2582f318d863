/*
 * Declares the abstract surface of a loaded native ad: images, icon, star rating, video controller
 * and several string and object getters. OnUnifiedNativeAdLoadedListener is the callback through
 * which a loaded ad is handed over.
 */
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.VideoController;

import java.util.List;

public abstract class UnifiedNativeAd {
    public abstract String a();

    public abstract List<NativeAd.Image> getImages();

    public abstract String c();

    public abstract NativeAd.Image getIcon();

    public abstract String e();

    public abstract String f();

    public abstract Double getStarRating();

    public abstract String h();

    public abstract String i();

    public abstract VideoController getVideoController();

    protected abstract Object k();

    public abstract Object l();

    public static class b {

    }

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }
}
