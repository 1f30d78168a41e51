package ads2;

import ads.AdManager;
import ads.NativeAdViewHolder;

import android.content.Context;
import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;

import java.util.Map;

/**
 * Facebook Audience Network native ad. The NativeAd exists from load() onward, but it is bound to
 * the holder only once its load has ended with an ad.
 */
public class FacebookAdapter extends BaseAd {

    private NativeAd nativeAd;

    public FacebookAdapter(Context context, String configKey) {
        super(context, configKey);
    }

    @Override
    protected Map<String, String> getConfigMap() {
        return AdManager.initParams;
    }

    /**
     * Binds the loaded ad to the holder and shows the placeholder when none is held. rootView must
     * not be null.
     */
    @Override
    public void resetViews(NativeAdViewHolder holder) {
        super.resetViews(holder);

        Context ctx = holder.rootView.getContext();
        if (ctx != null) {
            if (nativeAd != null && loaded) {
                if (holder.fbContainer != null) {
                    holder.fbContainer.setVisibility(View.VISIBLE);
                }
                if (holder.admobContainer != null) {
                    holder.admobContainer.setVisibility(View.GONE);
                }
                if (holder.titleView != null) {
                    holder.titleView.setText(nativeAd.getAdTitle());
                }
                if (holder.descriptionView != null) {
                    holder.descriptionView.setText(nativeAd.getAdBody());
                }
                if (holder.downloadButton != null) {
                    holder.downloadButton.setText(nativeAd.getAdCallToAction());
                }
                // A missing image still goes through loadImage, whose failure marks its half
                // ready, so the ad is shown without it.
                if (holder.iconView != null) {
                    NativeAd.Image icon = nativeAd.getAdIcon();
                    loadImage(ctx, icon != null ? icon.getUrl() : null, holder, true);
                }
                if (holder.bannerView != null) {
                    NativeAd.Image cover = nativeAd.getAdCoverImage();
                    loadImage(ctx, cover != null ? cover.getUrl() : null, holder, false);
                }
                if (holder.mediaView != null) {
                    holder.mediaView.setNativeAd(nativeAd);
                    holder.mediaView.setVisibility(View.VISIBLE);
                }
                // super.resetViews cleared the clickable view's listeners; the ad registers its
                // own. A view registered for an earlier holder is released first.
                View clickableView = holder.getClickableView();
                if (clickableView != null) {
                    nativeAd.unregisterView();
                    nativeAd.registerViewForInteraction(clickableView);
                }
                // With fill disabled, loadImage marks nothing ready, so both flags are set here to
                // show the ad.
                if (!fillEnabled) {
                    holder.iconReady = true;
                    holder.bannerReady = true;
                    holder.showAd();
                }
            } else {
                setFallbackViews(holder);
            }
        }
    }

    /**
     * reset() inside super.load has destroyed the previous ad, so only the new one answers. An
     * answer that comes after the load has ended, for example after the 8 s timeout, is ignored.
     */
    @Override
    public void load(final AdEventCallback listener) {
        super.load(listener);
        nativeAd = new NativeAd(context, adUnitId);
        nativeAd.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError error) {
                if (!isFinished()) {
                    reportError(error.getErrorCode(), error.getErrorMessage());
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                if (!isFinished()) {
                    finishLoad();
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
                handleOpened();
            }
        });
        nativeAd.loadAd();
    }

    @Override
    protected String getAdType() {
        return "facebook";
    }

    @Override
    public void renderAd(NativeAdViewHolder holder) {
    }

    /**
     * Destroying the ad also stops any answer still pending, so the next load starts clean.
     */
    @Override
    public void reset() {
        super.reset();
        if (nativeAd != null) {
            nativeAd.unregisterView();
            nativeAd.destroy();
            nativeAd = null;
        }
    }
}
