/*
 * Stand-in for the Facebook Audience Network SDK, which is an ad service and is not rebuilt here.
 * loadAd() is answered asynchronously on the main looper: a placement id of Facebook's form
 * (<digits>_<digits>) fills, anything else fails with 1001 "No fill". A filled ad's texts name
 * its placement id; its icon and cover are small PNG files written to the context's cache dir and
 * given as file: URIs. A click on the registered view, or on any view inside it, reports
 * onAdClicked, until destroy() ends the ad.
 */
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import standin.PngFile;
import standin.ViewTree;

public class NativeAd implements Ad {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Context context;
    private final String placementId;
    private AdListener adListener;
    private Image icon;
    private Image cover;
    private boolean loaded;
    private boolean destroyed;
    private View registeredView;

    public NativeAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (destroyed || adListener == null) {
                    return;
                }
                if (placementId != null && placementId.matches("\\d+_\\d+")) {
                    icon = new Image(PngFile.write(context, "facebook_icon.png", Color.rgb(0xAD, 0x14, 0x57), 48, 48).toString());
                    cover = new Image(PngFile.write(context, "facebook_cover.png", Color.rgb(0x4E, 0x34, 0x2E), 120, 63).toString());
                    loaded = true;
                    adListener.onAdLoaded(NativeAd.this);
                } else {
                    adListener.onError(NativeAd.this, new AdError(1001, "No fill"));
                }
            }
        });
    }

    /** The getters return null until the ad has loaded. */
    public String getAdTitle() {
        return loaded ? "Title " + placementId : null;
    }

    public String getAdBody() {
        return loaded ? "Body of " + placementId : null;
    }

    public String getAdCallToAction() {
        return loaded ? "Install now" : null;
    }

    public Image getAdIcon() {
        return icon;
    }

    public Image getAdCoverImage() {
        return cover;
    }

    /** Registering a view unregisters the previous one. */
    public void registerViewForInteraction(View view) {
        unregisterView();
        registeredView = view;
        ViewTree.setOnClickListener(view, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loaded && !destroyed && adListener != null) {
                    adListener.onAdClicked(NativeAd.this);
                }
            }
        });
    }

    public void unregisterView() {
        if (registeredView != null) {
            ViewTree.setOnClickListener(registeredView, null);
            registeredView = null;
        }
    }

    public void destroy() {
        unregisterView();
        destroyed = true;
    }

    public static class Image {
        private final String url;

        Image(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }
}
