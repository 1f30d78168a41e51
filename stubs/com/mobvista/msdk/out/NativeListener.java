/*
 * Stand-in for the MobVista SDK, which is an ad service and is not rebuilt here.
 */
package com.mobvista.msdk.out;

import java.util.List;

public interface NativeListener {
    /** Hears one answer per load, onAdLoaded or onAdLoadError, and onAdClick for each click. */
    interface NativeAdListener {
        void onAdLoaded(List<Campaign> campaigns, int template);

        void onAdLoadError(String message);

        void onAdClick(Campaign campaign);
    }
}
