/*
 * Wraps one delegate built from the given Context and forwards every public call to it, so all of
 * the ad's state lives in that delegate rather than in this class. Listener setup also keeps a
 * second, typed registration in step with the general one.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.ads.reward.AdMetadataListener;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.ads.ad;
import com.google.android.gms.internal.ads.dle;

public final class InterstitialAd {
    private final ad a;

    public InterstitialAd(Context context) {
        this.a = new ad(context);
        Preconditions.checkNotNull(context, "Context cannot be null");
    }

    public final void setAdListener(AdListener adListener) {
        this.a.a(adListener);
        // A listener that is also a dle is registered a second time through the typed overload. A
        // null listener clears that slot too. A non-null listener of another type makes no second
        // call.
        if (adListener != null && (adListener instanceof dle)) {
            this.a.a((dle) adListener);
        } else if (adListener == null) {
            this.a.a((dle) null);
        }
    }

    public final void loadAd(AdRequest request) {
        // The request must be non-null, since request.a() is called on it directly.
        this.a.a(request.a());
    }

    public final void setAdMetadataListener(AdMetadataListener listener) {
        this.a.a(listener);
    }

    public final void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.a.a(listener);
    }

    public final void setAdUnitId(String adUnitId) {
        this.a.a(adUnitId);
    }

    public final void setImmersiveMode(boolean enabled) {
        this.a.a(enabled);
    }

    public final boolean isLoaded() {
        return this.a.a();
    }

    public final void show() {
        this.a.c();
    }

    public final void b(boolean enabled) {
        this.a.b(enabled);
    }

    public final Bundle getAdMetadata() {
        return this.a.b();
    }
}
