/*
 * Stand-in for the MobVista SDK, which is an ad service and is not rebuilt here.
 * load() is answered asynchronously on the main looper with one campaign or an error: before the
 * shared SDK's init() it fails with "not initialized"; after it, a unit id of digits fills and
 * anything else fails with "no fill". A campaign's texts name its unit id; its icon and image are
 * small PNG files written to the context's cache dir and given as file: URIs. A click on a view
 * registered for a campaign, or on any view inside it, reports onAdClick, until it is unregistered
 * or release() ends the handler.
 */
package com.mobvista.msdk.out;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.Collections;

import standin.PngFile;
import standin.ViewTree;

public class MvNativeHandler {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Context context;
    private final String unitId;
    private NativeListener.NativeAdListener adListener;
    private boolean released;

    public MvNativeHandler(Context context, String unitId) {
        this.context = context;
        this.unitId = unitId;
    }

    public void setAdListener(NativeListener.NativeAdListener adListener) {
        this.adListener = adListener;
    }

    public void load() {
        // The SDK state is read when the request is made, not when it is answered.
        final boolean initialized = MobVistaSDKFactory.getMobVistaSDK().isInitialized();
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (released || adListener == null) {
                    return;
                }
                if (!initialized) {
                    adListener.onAdLoadError("not initialized");
                } else if (unitId != null && unitId.matches("\\d+")) {
                    Campaign campaign = new Campaign("App " + unitId, "Description of " + unitId, "Get it",
                            PngFile.write(context, "mobvista_icon.png", Color.rgb(0xEF, 0x6C, 0x00), 48, 48).toString(),
                            PngFile.write(context, "mobvista_image.png", Color.rgb(0x00, 0x83, 0x8F), 120, 63).toString());
                    adListener.onAdLoaded(Collections.singletonList(campaign), 0);
                } else {
                    adListener.onAdLoadError("no fill");
                }
            }
        });
    }

    public void registerView(View view, final Campaign campaign) {
        ViewTree.setOnClickListener(view, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!released && adListener != null) {
                    adListener.onAdClick(campaign);
                }
            }
        });
    }

    public void unregisterView(View view, Campaign campaign) {
        ViewTree.setOnClickListener(view, null);
    }

    public void release() {
        released = true;
    }
}
