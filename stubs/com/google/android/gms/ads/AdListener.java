// Stand-in for the Google Mobile Ads AdListener, written for this project; not the library's
// code. The app overrides these and calls super.
package com.google.android.gms.ads;

public class AdListener {

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }
}
