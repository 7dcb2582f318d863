// Stand-in for the ads SDK, which is not rebuilt here: the interstitial. A load makes it loaded at once;
// showing it opens and closes it. No network and no real ads.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

public final class ad {
    private String adUnitId;
    private AdListener adListener;
    private dle clickListener;
    private com.google.android.gms.ads.reward.AdMetadataListener adMetadataListener;
    private com.google.android.gms.ads.reward.RewardedVideoAdListener rewardedVideoListener;
    private boolean immersiveMode;
    private boolean manualImpressions;
    private boolean loaded;

    public ad(Context context) {
    }

    public void a(AdListener listener) {
        adListener = listener;
    }

    public void a(dle listener) {
        clickListener = listener;
    }

    public void a(com.google.android.gms.ads.reward.AdMetadataListener listener) {
        adMetadataListener = listener;
    }

    public void a(com.google.android.gms.ads.reward.RewardedVideoAdListener listener) {
        rewardedVideoListener = listener;
    }

    public void a(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void a(boolean immersiveMode) {
        this.immersiveMode = immersiveMode;
    }

    public void b(boolean manualImpressions) {
        this.manualImpressions = manualImpressions;
    }

    /** Loads an ad. */
    public void a(AdRequest request) {
        loaded = true;
        // onAdLoaded runs inside this call; the SDK loads later.
        if (adListener != null) adListener.onAdLoaded();
    }

    /** Whether an ad is loaded. */
    public boolean a() {
        return loaded;
    }

    /** Shows the loaded ad, which opens, then closes and is used up. */
    public void c() {
        if (!loaded) return;
        loaded = false;
        if (adListener != null) {
            // Closes at once; in the SDK the user closes it.
            adListener.onAdOpened();
            adListener.onAdClosed();
        }
    }

    /** The ad's metadata. */
    public Bundle b() {
        return new Bundle();
    }
}
