// Stand-in for the ads SDK, which is not rebuilt here: video options.
package com.google.android.gms.ads;

public final class VideoOptions {
}
