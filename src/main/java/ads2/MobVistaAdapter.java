package ads2;

import ads.AdManager;
import ads.NativeAdViewHolder;

import android.content.Context;
import android.view.View;

import com.mobvista.msdk.out.Campaign;
import com.mobvista.msdk.out.MvNativeHandler;
import com.mobvista.msdk.out.NativeListener;

import java.util.List;
import java.util.Map;

/**
 * MobVista native ad: one campaign per load. The SDK must have been started with
 * AdManager.initMobVista, or every load fails.
 */
public class MobVistaAdapter extends BaseAd {
    /**
     * MobVista reports errors as text only; this code stands in for all of them, giving ids like
     * "<key>#-1-<message>".
     */
    static final int ERROR_CODE = -1;

    private MvNativeHandler nativeHandler;
    private Campaign campaign;
    // The view the campaign is registered with, so it can be unregistered later.
    private View registeredView;

    public MobVistaAdapter(Context context, String configKey) {
        super(context, configKey);
    }

    @Override
    protected Map<String, String> getConfigMap() {
        return AdManager.mobVistaParams;
    }

    /**
     * Binds the held campaign to the holder and shows the placeholder when none is held. rootView
     * must not be null.
     */
    @Override
    public void resetViews(NativeAdViewHolder holder) {
        super.resetViews(holder);

        Context ctx = holder.rootView.getContext();
        if (ctx != null) {
            if (campaign != null) {
                if (holder.fbContainer != null) {
                    holder.fbContainer.setVisibility(View.VISIBLE);
                }
                if (holder.admobContainer != null) {
                    holder.admobContainer.setVisibility(View.GONE);
                }
                if (holder.titleView != null) {
                    holder.titleView.setText(campaign.getAppName());
                }
                if (holder.descriptionView != null) {
                    holder.descriptionView.setText(campaign.getAppDesc());
                }
                if (holder.downloadButton != null) {
                    holder.downloadButton.setText(campaign.getAdCall());
                }
                if (holder.iconView != null) {
                    loadImage(ctx, campaign.getIconUrl(), holder, true);
                }
                if (holder.bannerView != null) {
                    loadImage(ctx, campaign.getImageUrl(), holder, false);
                }
                // super.resetViews cleared the clickable view's listeners; the handler registers
                // its own. A view registered for an earlier holder is released first.
                View clickableView = holder.getClickableView();
                if (clickableView != null) {
                    unregisterView();
                    nativeHandler.registerView(clickableView, campaign);
                    registeredView = clickableView;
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

    private void unregisterView() {
        if (registeredView != null) {
            nativeHandler.unregisterView(registeredView, campaign);
            registeredView = null;
        }
    }

    /**
     * reset() inside super.load has released the previous handler, so only the new one answers.
     * Only the first campaign is kept. An answer that comes after the load has ended, for example
     * after the 8 s timeout, is ignored.
     */
    @Override
    public void load(final AdEventCallback listener) {
        super.load(listener);
        nativeHandler = new MvNativeHandler(context, adUnitId);
        nativeHandler.setAdListener(new NativeListener.NativeAdListener() {
            @Override
            public void onAdLoaded(List<Campaign> campaigns, int template) {
                if (!isFinished()) {
                    if (campaigns != null && !campaigns.isEmpty()) {
                        campaign = campaigns.get(0);
                        finishLoad();
                    } else {
                        reportError(ERROR_CODE, "no campaign");
                    }
                }
            }

            @Override
            public void onAdLoadError(String message) {
                if (!isFinished()) {
                    reportError(ERROR_CODE, message);
                }
            }

            @Override
            public void onAdClick(Campaign clicked) {
                handleOpened();
            }
        });
        nativeHandler.load();
    }

    @Override
    protected String getAdType() {
        return "mobvista";
    }

    @Override
    public void renderAd(NativeAdViewHolder holder) {
    }

    /**
     * Releasing the handler also stops any answer still pending; the campaign is dropped so
     * resetViews shows the placeholder.
     */
    @Override
    public void reset() {
        super.reset();
        if (nativeHandler != null) {
            unregisterView();
            nativeHandler.release();
            nativeHandler = null;
        }
        campaign = null;
    }
}
