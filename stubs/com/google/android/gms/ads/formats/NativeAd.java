/*
 * Stand-in for the Google Mobile Ads (AdMob) SDK, which is an ad service and is not rebuilt here.
 * A native ad's texts name its unit id; its cover and icon are small PNG files written to the
 * context's cache dir and given as file: URIs. A click on a registered view reports onAdOpened
 * to the request's AdListener, until destroy() ends the ad.
 */
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;

import com.google.android.gms.ads.AdListener;

import java.util.Collections;
import java.util.List;

import standin.PngFile;

public abstract class NativeAd {
    private final AdListener adListener;
    private final String headline;
    private final String body;
    private final String callToAction;
    final Image cover;
    final Image icon;
    private boolean destroyed;

    NativeAd(Context context, String adUnitId, String kind, AdListener adListener) {
        this.adListener = adListener;
        headline = kind + " " + adUnitId;
        body = "Body of " + adUnitId;
        callToAction = "Open";
        cover = new Image(PngFile.write(context, "admob_cover.png", Color.rgb(0xC6, 0x28, 0x28), 120, 63));
        icon = new Image(PngFile.write(context, "admob_icon.png", Color.rgb(0x6A, 0x1B, 0x9A), 48, 48));
    }

    void performClick() {
        if (!destroyed && adListener != null) {
            adListener.onAdOpened();
        }
    }

    public CharSequence getHeadline() {
        return headline;
    }

    public CharSequence getBody() {
        return body;
    }

    public CharSequence getCallToAction() {
        return callToAction;
    }

    public List<Image> getImages() {
        return Collections.singletonList(cover);
    }

    public void destroy() {
        destroyed = true;
    }

    public static class Image {
        private final Uri uri;

        Image(Uri uri) {
            this.uri = uri;
        }

        public Uri getUri() {
            return uri;
        }
    }
}
