/*
 * Stand-in for the Google Mobile Ads (AdMob) SDK, which is an ad service and is not rebuilt here.
 */
package com.google.android.gms.ads;

/** Width and height of an express ad, in dp. */
public final class AdSize {
    final int width;
    final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
