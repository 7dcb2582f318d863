// Stand-in for the ads SDK, which is not rebuilt here: the SDK's class marker.
package com.google.android.gms.internal.ads;

public @interface pz {
}
