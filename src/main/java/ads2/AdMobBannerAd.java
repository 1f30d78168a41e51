/*
 * Loads one AdMob native express view for a placement and, once it exists, moves that view into
 * the holder's AdMob container. load() builds the view and sizes it through AdManager.adDelegate.
 * It maps the SDK's load, failure and open callbacks onto finishLoad, reportError and handleOpened
 * from BaseAd. resetViews() then shows the view, or the default promotion when no view exists, and
 * reset() destroys the view before each new load.
 */
package ads2;

import ads.AdManager;
import ads.NativeAdViewHolder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.NativeExpressAdView;

import java.util.Map;

/**
 * AdMob native express ad.
 * <p>
 */
public class AdMobBannerAd extends BaseAd {
    /**
     * Indexed by the SDK's failure code, 0 through 3.
     */
    static final String[] errorCodes = {
        "ERROR_CODE_INTERNAL_ERROR",
        "ERROR_CODE_INVALID_REQUEST",
        "ERROR_CODE_NETWORK_ERROR",
        "ERROR_CODE_NO_FILL",
    };

    /**
     * Turns a failure code into a readable name for error events. Code 3 gives ERROR_CODE_NO_FILL,
     * while -1 or 4 give UNKNOW. AdMobNativeAd uses it as well.
     */
    static String errorCodeName(int code) {
        if (code >= 0 && code < errorCodes.length) {
            return errorCodes[code];
        }
        return "UNKNOW";
    }

    /**
     * Created by load() and kept until reset(), whether or not that request succeeded.
     */
    private NativeExpressAdView adView;

    /**
     * Builds an instance with no context and no config key.
     */
    protected AdMobBannerAd() {
        super(null, null);
    }

    public AdMobBannerAd(Context context, String configKey) {
        super(context, configKey);
    }

    @Override
    protected Map<String, String> getConfigMap() {
        // Runs from the BaseAd constructor before this class's fields are set, so it reads only
        // static state.
        return AdManager.sdkParams;
    }

    private AdSize getAdSize() {
        // Asked again on every load, so the size can differ per context and placement key.
        return AdManager.adDelegate.resolveAdSize(context, configKey);
    }

    @Override
    public void resetViews(NativeAdViewHolder holder) {
        super.resetViews(holder);
        // The express view carries its own icon and image, so both readiness flags are set
        // directly instead of waiting for Glide callbacks.
        if (adView != null) {
            holder.iconReady = true;
            holder.bannerReady = true;
            if (holder.fbContainer != null) {
                holder.fbContainer.setVisibility(View.INVISIBLE);
            }
            if (holder.admobContainer != null) {
                holder.admobContainer.setVisibility(View.VISIBLE);
            }
            if (holder.adSignView != null) {
                holder.adSignView.setVisibility(View.INVISIBLE);
            }
            if (holder.admobContainer != null) {
                if (holder.admobContainer.getChildCount() > 0) {
                    holder.admobContainer.removeAllViews();
                }
                // A view can have only one parent, and this view may still sit in another holder's
                // container; addView would throw if it were not removed first.
                if (adView.getParent() != null) {
                    ((ViewGroup)adView.getParent()).removeView(adView);
                }
                holder.admobContainer.addView(adView);
            }
            holder.showAd();
        } else {
            super.setFallbackViews(holder);
        }
    }

    @Override
    public void load(AdEventCallback listener) {
        // super.load() calls reset(), which destroys the previous view before the new one is
        // built.
        super.load(listener);
        adView = new NativeExpressAdView(context);
        adView.setAdSize(getAdSize());
        adView.setAdUnitId(adUnitId); 
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                reportError(errorCode, errorCodeName(errorCode));
            }

            // There is no isFinished() check here, so a load that arrives after the 8 s timeout
            // still calls finishLoad() and marks the ad loaded.
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                finishLoad();
            }

            @Override
            public void onAdOpened()
            {
                super.onAdOpened();
                handleOpened();
            }
        });
        adView.loadAd(new AdRequest.Builder().build());
    }

    @Override
    protected String getAdType() {
        return "admob";
    }

    /**
     * Empty because resetViews() already puts the view in place.
     */
    @Override
    public void renderAd(NativeAdViewHolder holder) {
    }

    @Override
    public void reset() {
        super.reset();
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
    }

    /**
     * Supplies the AdSize for a context and placement key; getAdSize() asks AdManager.adDelegate
     * for it.
     */
    public interface AdSizeProvider {
        AdSize resolveAdSize(Context context, String configKey);
    }
}
