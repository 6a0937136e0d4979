// Stand-in for the Google Mobile Ads RewardItem, written for this project; not the library's
// code. The app never reads anything from it.
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
