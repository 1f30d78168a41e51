/*
 * Holds the ad widgets found by fixed resource ids under one root view, along with the request
 * settings it inherits from AdOptions, and relays adapter callbacks to its AdManager's notify
 * methods. AdManager creates one holder per bound view and assigns adAdapter. Until showAd sees
 * both iconReady and bannerReady, the loading view stays visible and the ad frame stays invisible.
 * release detaches the manager, after which every callback is silently dropped.
 */
package ads;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.ads.R;
import com.facebook.ads.MediaView;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAdView;

import ads2.AdEventCallback;
import ads2.BaseAd;

public class NativeAdViewHolder extends AdOptions implements AdEventCallback {

    public View rootView;

    /**
     * Null after release; each callback checks it before notifying.
     */
    private AdManager adManager;
    public BaseAd adAdapter;
    /**
     * Both flags must be true at once for showAd to reveal the ad, and showAd then clears them
     * again.
     */
    public boolean bannerReady;
    public boolean iconReady;

    /**
     * Any view missing from the layout stays null, so code using these fields must check for null.
     */
    public View adFrame;
    public View adView;
    public ViewGroup admobContainer;
    public View fbContainer;
    public View loadingView;
    public View adSignView;

    public ImageView iconView;
    public ImageView bannerView;
    public TextView titleView;
    public TextView downloadButton;
    public TextView adFlagView;
    public TextView descriptionView;
    public RatingBar ratingBar;
    public View admobIconView;
    public NativeContentAdView contentAdView;
    public NativeAppInstallAdView appInstallAdView;
    public MediaView mediaView;
    public ViewGroup adChoicesContainer;

    public NativeAdViewHolder(AdManager manager, View view) {
        adManager = manager;
        rootView = view;
        bindViews();
    }

    private void bindViews() {
        loadingView = findView(R.id.view_loading);
        adFrame = findView(R.id.frame_ad);
        fbContainer = findView(R.id.view_fb_batmobi_ad);
        admobContainer = (ViewGroup) findView(R.id.view_admob_ad);
        adSignView = findView(R.id.iv_ad_sign);

        iconView = (ImageView) findView(R.id.app_icon_iv);
        bannerView = (ImageView) findView(R.id.advertising_iv);
        titleView = (TextView) findView(R.id.app_name_tv);
        adFlagView = (TextView) findView(R.id.ad_flag_tv);
        descriptionView = (TextView) findView(R.id.app_description_tv);
        ratingBar = (RatingBar) findView(R.id.ratingbar);
        downloadButton = (TextView) findView(R.id.download_btn);
        admobIconView = findView(R.id.admob_download_icon);

        adView = findView(R.id.ad_view);
        // Starts in the loading state, with the loading view shown and the ad frame invisible but
        // still laid out.
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
        if (adFrame != null) {
            adFrame.setVisibility(View.INVISIBLE);
        }

        adChoicesContainer = (ViewGroup) findView(R.id.ad_choices_container);
        contentAdView = (NativeContentAdView) findView(R.id.admob_content_adview);
        appInstallAdView = (NativeAppInstallAdView) findView(R.id.admob_appinstall_adview);
        mediaView = (MediaView) findView(R.id.facebook_mediaview);
    }

    public View findView(int id) {
        return rootView.findViewById(id);
    }

    @Override
    public void onChildLoadStarted(BaseAd adapter) {
    }

    @Override
    public void onChildLoaded(BaseAd adapter) {
        if (adManager != null) {
            adManager.notifyLoaded(rootView, adapter);
        }
    }

    @Override
    public void onChildFailed(BaseAd adapter, Object code, String msg) {
        // The views are reset before the host is told; the failure code travels as the ad object
        // and the message as the event name.
        adapter.resetViews(this);
        if (adManager != null) {
            adManager.notifyEvent(rootView, adapter, code, msg);
        }
    }

    @Override
    public void onChildOpened(BaseAd adapter) {
        // An opened ad is reported to the host as a click.
        adapter.resetViews(this);
        if (adManager != null) {
            adManager.notifyClicked(rootView, adapter);
        }
    }

    /**
     * Forwards a close only while a manager is attached.
     */
    public void onAdClosed(BaseAd adapter) {
        if (adManager != null) {
            adManager.notifyClosed(rootView, adapter);
        }
    }

    /**
     * Hides the last child of each AdMob ad view only when that view has at least two children, so
     * a single child is never hidden; showLastChild mirrors this.
     */
    public void hideLastChild() {
        if (contentAdView != null) {
            int count = contentAdView.getChildCount();
            if (count > 1) {
                contentAdView.getChildAt(count - 1).setVisibility(View.GONE);
            }
        }
        if (appInstallAdView != null) {
            int count = appInstallAdView.getChildCount();
            if (count > 1) {
                appInstallAdView.getChildAt(count - 1).setVisibility(View.GONE);
            }
        }
    }

    public void showLastChild() {
        if (contentAdView != null) {
            int count = contentAdView.getChildCount();
            if (count > 1) {
                contentAdView.getChildAt(count - 1).setVisibility(View.VISIBLE);
            }
        }
        if (appInstallAdView != null) {
            int count = appInstallAdView.getChildCount();
            if (count > 1) {
                appInstallAdView.getChildAt(count - 1).setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Prefers adView and falls back to adFrame; both may be null.
     */
    public View getClickableView() {
        return adView != null ? adView : adFrame;
    }

    public void showAd() {
        if (iconReady && bannerReady) {
            if (loadingView != null) {
                loadingView.setVisibility(View.GONE);
            }
            if (adFrame != null) {
                adFrame.setVisibility(View.VISIBLE);
            }
            // Clearing both flags means the next showAd needs both set again, so each reveal
            // notifies shown once.
            iconReady = false;
            bannerReady = false;
            if (adManager != null) {
                adManager.notifyShown(rootView, adAdapter);
            }
        }
    }

    /**
     * Calls renderAd with this holder before clearing adManager; after that, callbacks no longer
     * reach the host.
     */
    public void release() {
        if (adAdapter != null) {
            adAdapter.renderAd(this);
        }
        adManager = null;
    }
}
