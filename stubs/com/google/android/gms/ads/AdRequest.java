// Stand-in for the ads SDK, which is not rebuilt here: an ad request, which carries nothing.
package com.google.android.gms.ads;

public final class AdRequest {
    private AdRequest() {
    }

    /** The request that the interstitial hands to the SDK. */
    public AdRequest a() {
        return this;
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
