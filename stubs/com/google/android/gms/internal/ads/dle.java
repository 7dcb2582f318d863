// Stand-in for the ads SDK, which is not rebuilt here: an ad click listener.
package com.google.android.gms.internal.ads;

public interface dle {
}
