// Stand-in for the ads SDK, which is not rebuilt here: a rewarded ad listener.
package com.google.android.gms.ads.reward;

public interface RewardedVideoAdListener {
}
