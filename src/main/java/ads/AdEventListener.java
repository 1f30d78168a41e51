/*
 * Host callbacks for an ad view's load, show, click and close, plus generic events that carry a
 * raw ad object and an event name.
 */
package ads;

import android.view.View;

import ads2.BaseAd;

public interface AdEventListener {
    void onAdLoaded(View adView, BaseAd ad);
    void onAdEvent(View adView, BaseAd ad, Object nativeAdObject, String event);
    void onAdClicked(View adView,BaseAd ad);
    void onAdClosed(View adView,BaseAd ad);
    void onAdShown(View adView,BaseAd ad);
}
