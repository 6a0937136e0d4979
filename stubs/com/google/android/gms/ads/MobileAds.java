// Stand-in for the Google Mobile Ads entry point, written for this project; not the library's
// code. No network and no real ads.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds {

    private MobileAds() {
    }

    /** Returns a new local rewarded video ad, so each screen has its own listener. */
    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return new RewardedVideoAd();
    }
}
