// Stand-in for the ads SDK, which is not rebuilt here: a native ad, with its image b.
package com.google.android.gms.ads.b;

public abstract class c {
    public abstract static class b {
    }
}
