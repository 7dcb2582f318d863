// Stand-in for the ads SDK, which is not rebuilt here: the listener for an ad's metadata.
package com.google.android.gms.ads.reward;

public interface AdMetadataListener {
}
