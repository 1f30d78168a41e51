/*
 * Loads an AdMob native ad that may arrive as either an app install ad or a content ad, and binds
 * whichever arrived to the holder's own title, body, button, image and icon views. load()
 * registers one listener per format. The first format to arrive is stored and ends the load, so at
 * most one of the two ad fields is set, and reset() destroys both before the next load.
 * resetViews() binds each asset view to the matching ad view, sets the texts, starts Glide image
 * loads from the returned URLs and registers the ad last. The getters and bind helpers pick the
 * same stored ad, and return null or do nothing when none is stored.
 */
package ads2;

import ads.AdManager;
import ads.NativeAdViewHolder;

import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;

import java.util.List;
import java.util.Map;

public class AdMobNativeAd extends BaseAd {

    /**
     * Set by the content ad listener, and only while the load is unfinished.
     */
    private NativeContentAd contentAd;
    private NativeAppInstallAd appInstallAd;

    public AdMobNativeAd(Context context, String configKey) {
        super(context, configKey);
        // Debug mode replaces the unit id that the base constructor read from extraParams with a
        // fixed one.
        if (AdManager.debugMode) {
            adUnitId = "ca-app-pub-3940256099942544/2247696110";
        }
    }

    @Override
    protected Map<String, String> getConfigMap() {
        // Reads unit ids from a different map than the express banner, under the same config key.
        return AdManager.extraParams;
    }

    @Override
    public void resetViews(NativeAdViewHolder holder) {
        // The base reset first clears click listeners, pending Glide requests and the readiness
        // flags.
        super.resetViews(holder);

        Context ctx = holder.rootView.getContext();
        if (ctx != null) {
            boolean handled = false;
            String imageUrl = null;

            // Native assets render into the holder's own views, so the container meant for an
            // express view is hidden.
            if (holder.fbContainer != null) {
                holder.fbContainer.setVisibility(View.VISIBLE);
            }
            if (holder.admobContainer != null) {
                holder.admobContainer.setVisibility(View.GONE);
            }
            if (holder.iconView != null) {
                holder.iconView.setImageDrawable(null);
            }
            // Content ads are checked first, although load() stores at most one format.
            if (contentAd != null) {
                if (holder.contentAdView != null) {
                    List<NativeAd.Image> images = contentAd.getImages();
                    // Only the first image is used; a null or empty list leaves imageUrl null.
                    final NativeAd.Image image = images != null && images.size() > 0 ? images.get(0) : null;
                    imageUrl = image != null ? image.getUri().toString() : null;
                    if (holder.bannerView != null) {
                        holder.contentAdView.setImageView(holder.bannerView);
                    }
                }
                // handled is set even when the holder lacks a content ad view. In that case the
                // binds below do nothing, and only the texts and the icon are filled.
                handled = true;
            } else if (appInstallAd != null) {
                if (holder.appInstallAdView != null) {
                    List<NativeAd.Image> images = appInstallAd.getImages();
                    final NativeAd.Image image = images != null && images.size() > 0 ? images.get(0) : null;
                    imageUrl = image != null ? image.getUri().toString() : null;
                    if (holder.bannerView != null) {
                        holder.appInstallAdView.setImageView(holder.bannerView);
                    }
                    // The AdMob icon marker, hidden by the base reset, is shown only for app
                    // install ads.
                    if (holder.admobIconView != null) {
                        holder.admobIconView.setVisibility(View.VISIBLE);
                    }
                }
                handled = true;
            } else {
                // No ad is stored, for example after a failure or timeout, so the default
                // promotion is drawn.
                setFallbackViews(holder);
            }
            if (handled) {
                // With fill enabled, the banner's readiness comes from this Glide request's
                // callbacks.
                if (imageUrl != null && holder.bannerView != null) {
                    loadImage(ctx, imageUrl, holder, false);
                }

                holder.showLastChild();
                if (holder.titleView != null) {
                    // The view is registered as the ad's headline asset and then filled from the
                    // stored ad.
                    bindHeadline(holder, holder.titleView);
                    holder.titleView.setText(getHeadline());
                }
                if (holder.descriptionView != null) {
                    bindBody(holder, holder.descriptionView);
                    holder.descriptionView.setText(getBody());
                }
                if (holder.downloadButton != null) {
                    bindCallToAction(holder, holder.downloadButton);
                    holder.downloadButton.setText(getCallToAction());
                }
                if (holder.iconView != null) {
                    // This is the logo for a content ad and the icon for an app install ad.
                    NativeAd.Image icon = getIcon();
                    String iconUrl = icon != null ? icon.getUri().toString() : null;

                    boolean cover = false;

                    // a content ad without logo shows its cover image as icon
                    if (contentAd != null) {
                        if (iconUrl == null) {
                            // With no banner view to hold the cover, the icon view itself becomes
                            // the content ad's image view, and cover then keeps it from also being
                            // bound as the logo view.
                            if (holder.bannerView == null && holder.contentAdView != null) {
                                holder.contentAdView.setImageView(holder.iconView);
                                cover = true;
                            }
                            // The cover URL is used even when a banner view exists, so the same
                            // image then loads in both views.
                            iconUrl = imageUrl;
                        }
                    }
                    if (!cover) {
                        bindIcon(holder, holder.iconView);
                    }
                    // This runs even when iconUrl stays null, for example for a content ad with
                    // neither a logo nor images.
                    loadImage(ctx, iconUrl, holder, true);
                }

                // The ad is registered after every asset view above is bound to the ad view, as
                // the SDK expects.
                if (contentAd != null && holder.contentAdView != null) {
                    holder.contentAdView.setNativeAd(contentAd);
                } else if (appInstallAd != null && holder.appInstallAdView != null) {
                    holder.appInstallAdView.setNativeAd(appInstallAd);
                }
                // Without fill, no Glide callback marks readiness, so the ad is shown now, before
                // its images arrive.
                if (!fillEnabled) {
                    holder.iconReady = true;
                    holder.bannerReady = true;
                    holder.showAd();
                }
            }
        }
    }

    /**
     * Sets the view on whichever ad view matches the stored format; with no ad stored, nothing is
     * bound.
     */
    public void bindHeadline(NativeAdViewHolder holder, View view) {
        if (appInstallAd != null) {
            if (holder.appInstallAdView != null) {
                holder.appInstallAdView.setHeadlineView(view);
            }
        }
        if (contentAd != null) {
            if (holder.contentAdView != null) {
                holder.contentAdView.setHeadlineView(view);
            }
        }
    }

    public void bindBody(NativeAdViewHolder holder, View view) {
        if (appInstallAd != null) {
            if (holder.appInstallAdView != null) {
                holder.appInstallAdView.setBodyView(view);
            }
        }

        if (contentAd != null) {
            if (holder.contentAdView != null) {
                holder.contentAdView.setBodyView(view);
            }
        }
    }

    public void bindCallToAction(NativeAdViewHolder holder, View view) {
        if (appInstallAd != null) {
            if (holder.appInstallAdView != null) {
                holder.appInstallAdView.setCallToActionView(view);
            }
        }

        if (contentAd != null) {
            if (holder.contentAdView != null) {
                holder.contentAdView.setCallToActionView(view);
            }
        }
    }

    /**
     * A content ad has no icon asset, so its logo view takes the icon slot.
     */
    public void bindIcon(NativeAdViewHolder holder, View view) {
        if (appInstallAd != null) {
            if (holder.appInstallAdView != null) {
                holder.appInstallAdView.setIconView(view);
            }
        }

        if (contentAd != null) {
            if (holder.contentAdView != null) {
                holder.contentAdView.setLogoView(view);
            }
        }
    }

    /**
     * The first format to arrive ends the load. The isFinished() check ignores any later arrival,
     * including one after the 8 s timeout.
     */
    @Override
    public void load(final AdEventCallback listener) {
        super.load(listener);
        // Uses the context and unit id that super.load() left in place.
        AdLoader.Builder builder = new AdLoader.Builder(context, adUnitId);
        builder.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
            @Override
            public void onAppInstallAdLoaded(NativeAppInstallAd ad) {
                if (!isFinished()) {
                    appInstallAd = ad;
                    finishLoad();
                }
            }
        });
        builder.forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
            @Override
            public void onContentAdLoaded(NativeContentAd ad) {
                if (!isFinished()) {
                    contentAd = ad;
                    finishLoad();
                }
            }
        });
        // Failures apply to the whole request rather than to one format, and are named with the
        // express ad's code table. setReturnUrlsForImageAssets(true) makes the SDK return image
        // URIs instead of downloaded images, and resetViews hands those URIs to Glide. adPosition
        // uses the same corner numbering as the AdChoices gravity in BaseAd.
        AdLoader adLoader = builder.withAdListener(
                new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        reportError(errorCode,
                                    AdMobBannerAd.errorCodeName(errorCode));
                    }

                    @Override
                    public void onAdOpened() {
                        handleOpened();
                    }
                }).withNativeAdOptions(new NativeAdOptions.Builder()
                                       .setReturnUrlsForImageAssets(true)
                                       .setAdChoicesPlacement(adPosition)
                                       .build()).build();
        adLoader.loadAd(new AdRequest.Builder().build());

    }

    @Override
    protected String getAdType() {
        // Prefix for the load time and error event names sent to AdManager.
        return "admob_native_advanced";
    }

    @Override
    public void renderAd(NativeAdViewHolder holder) {
    }

    @Override
    public void reset() {
        // Destroys whichever format was stored so that the next load cannot reuse it.
        super.reset();
        if (contentAd != null) {
            contentAd.destroy();
            contentAd = null;
        }

        if (appInstallAd != null) {
            appInstallAd.destroy();
            appInstallAd = null;
        }
    }

    //getters

    public CharSequence getHeadline() {
        // The app install ad is checked first; the result is null before a load ends or after a
        // failure.
        if (appInstallAd != null) {
            return appInstallAd.getHeadline();
        } else if (contentAd != null) {
            return contentAd.getHeadline();
        }
        return null;
    }

    public CharSequence getBody() {
        if (appInstallAd != null) {
            return appInstallAd.getBody();
        } else if (contentAd != null) {
            return contentAd.getBody();
        }
        return null;
    }

    /**
     * A content ad offers its logo in place of an icon, and either one may be null.
     */
    public NativeAd.Image getIcon() {
        if (appInstallAd != null) {
            return appInstallAd.getIcon();
        } else if (contentAd != null) {
            return contentAd.getLogo();
        }
        return null;
    }

    public CharSequence getCallToAction() {
        if (appInstallAd != null) {
            return appInstallAd.getCallToAction();
        } else if (contentAd != null) {
            return contentAd.getCallToAction();
        }
        return null;
    }

}
