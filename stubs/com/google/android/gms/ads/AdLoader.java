/*
 * Stand-in for the Google Mobile Ads (AdMob) SDK, which is an ad service and is not rebuilt here.
 * A filled native request is answered with an app-install ad when the unit id ends in an even
 * digit and with a content ad when it ends in an odd one (ca-app-pub-1/100 gives an app-install
 * ad, ca-app-pub-1/101 a content ad); a format without a registered listener gives the other.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;

public class AdLoader {
    private final Builder builder;

    private AdLoader(Builder builder) {
        this.builder = builder;
    }

    public void loadAd(AdRequest request) {
        final Builder b = builder;
        AdRequest.answer(b.adUnitId, new AdRequest.Answer() {
            @Override
            public void run(boolean filled) {
                if (!filled) {
                    if (b.adListener != null) {
                        b.adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
                    }
                    return;
                }
                boolean appInstall = (b.adUnitId.charAt(b.adUnitId.length() - 1) - '0') % 2 == 0;
                if (b.appInstallListener != null && (appInstall || b.contentListener == null)) {
                    b.appInstallListener.onAppInstallAdLoaded(new NativeAppInstallAd(b.context, b.adUnitId, b.adListener));
                } else if (b.contentListener != null) {
                    b.contentListener.onContentAdLoaded(new NativeContentAd(b.context, b.adUnitId, b.adListener));
                }
            }
        });
    }

    public static class Builder {
        private final Context context;
        private final String adUnitId;
        private NativeAppInstallAd.OnAppInstallAdLoadedListener appInstallListener;
        private NativeContentAd.OnContentAdLoadedListener contentListener;
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {
            this.context = context;
            this.adUnitId = adUnitId;
        }

        public Builder forAppInstallAd(NativeAppInstallAd.OnAppInstallAdLoadedListener listener) {
            appInstallListener = listener;
            return this;
        }

        public Builder forContentAd(NativeContentAd.OnContentAdLoadedListener listener) {
            contentListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
