/*
 * Stand-in for the Google Mobile Ads (AdMob) SDK, which is an ad service and is not rebuilt here.
 * A filled express ad shows a text naming its unit id at the requested height; a click on the
 * view reports onAdOpened. After destroy() the view answers nothing more.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class NativeExpressAdView extends FrameLayout {
    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;
    private boolean loaded;
    private boolean destroyed;

    public NativeExpressAdView(Context context) {
        super(context);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loaded && !destroyed && adListener != null) {
                    adListener.onAdOpened();
                }
            }
        });
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        AdRequest.answer(adUnitId, new AdRequest.Answer() {
            @Override
            public void run(boolean filled) {
                if (destroyed || adListener == null) {
                    return;
                }
                if (filled) {
                    TextView text = new TextView(getContext());
                    text.setText("AdMob express ad " + adUnitId);
                    text.setTextColor(Color.BLACK);
                    text.setBackgroundColor(Color.rgb(0xFF, 0xE0, 0x82));
                    if (adSize != null) {
                        text.setMinHeight((int) (adSize.height * getResources().getDisplayMetrics().density));
                    }
                    addView(text);
                    loaded = true;
                    adListener.onAdLoaded();
                } else {
                    adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
                }
            }
        });
    }

    public void destroy() {
        destroyed = true;
        removeAllViews();
    }
}
