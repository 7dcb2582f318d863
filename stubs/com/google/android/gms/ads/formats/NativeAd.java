// Stand-in for the ads SDK, which is not rebuilt here: a native ad, with its Image.
package com.google.android.gms.ads.formats;

public abstract class NativeAd {
    public abstract static class Image {
    }
}
