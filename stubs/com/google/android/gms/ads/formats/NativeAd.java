/*
 * Stand-in for the Google Mobile Ads (AdMob) SDK, which is an ad service and is not rebuilt here.
 * A native ad's texts name its unit id; its cover and icon are small PNG files written to the
 * context's cache dir and given as file: URIs. A click on a registered view reports onAdOpened
 * to the request's AdListener, until destroy() ends the ad.
 */
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import com.google.android.gms.ads.AdListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Collections;
import java.util.List;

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
        cover = writeImage(context, "admob_cover.png", Color.rgb(0xC6, 0x28, 0x28), 120, 63);
        icon = writeImage(context, "admob_icon.png", Color.rgb(0x6A, 0x1B, 0x9A), 48, 48);
    }

    private static Image writeImage(Context context, String name, int color, int width, int height) {
        File file = new File(context.getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return new Image(Uri.fromFile(file));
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
