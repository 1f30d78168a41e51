/*
 * Stand-in for the Google Mobile Ads (AdMob) SDK, which is an ad service and is not rebuilt here.
 * Only the members the library calls exist. See AdRequest for how requests are answered.
 */
package com.google.android.gms.ads;

/** Receives the outcome of a request and the opening of its ad; every callback does nothing here. */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }
}
