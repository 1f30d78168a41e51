/*
 * Stand-in for the Facebook Audience Network SDK, which is an ad service and is not rebuilt here.
 */
package com.facebook.ads;

/** Hears one answer per load, onAdLoaded or onError, and onAdClicked for each click. */
public interface AdListener {
    void onError(Ad ad, AdError error);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);
}
