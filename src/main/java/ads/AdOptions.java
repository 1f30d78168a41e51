/*
 * Chainable set of ad request settings that an AdManager hands out through request and gets back
 * through show. NativeAdViewHolder extends this class, and copyFrom moves a request's settings
 * into a holder.
 */
package ads;

import android.view.View;

public class AdOptions {

    /**
     * Set by AdManager's constructor and cleared by its destroy; show needs it to be non-null.
     */
    AdManager manager;
    private String placementId;
    private int adType;
    private long cacheDuration;
    private boolean attachHolder = true;
    /**
     * The field defaults differ from reset: trackImpression starts false and cacheDuration starts
     * at 0, while reset sets true and 1800000.
     */
    private boolean trackImpression;
    private boolean forceReload;
    private boolean preloadEnabled = true;
    private boolean fillEnabled = true;
    private int adPosition = 1;

    public AdOptions setPlacementId(String placementId) {
        this.placementId = placementId;
        return this;
    }

    public AdOptions setForceReload(boolean forceReload) {
        this.forceReload = forceReload;
        return this;
    }

    public void show(View view) {
        manager.bindView(view, this);
    }

    public void copyFrom(AdOptions options) {
        // Copying onto itself is a no-op. attachHolder and adPosition keep the target's values.
        if (options != this) {
            placementId = options.placementId;
            adType = options.adType;
            cacheDuration = options.cacheDuration;
            trackImpression = options.trackImpression;
            forceReload = options.forceReload;
            preloadEnabled = options.preloadEnabled;
            fillEnabled = options.fillEnabled;
        }
    }

    public boolean isFillEnabled() {
        return fillEnabled;
    }

    public int getAdPosition() {
        return adPosition;
    }

    public boolean isPreloadEnabled() {
        return preloadEnabled;
    }

    public boolean isForceReload() {
        return forceReload;
    }

    public int getAdType() {
        return adType;
    }

    public String getPlacementId() {
        return placementId;
    }

    public long getCacheDuration() {
        return cacheDuration;
    }

    public boolean isAttachHolder() {
        return attachHolder;
    }

    public boolean isTrackImpression() {
        return trackImpression;
    }

    /**
     * Restores the request defaults for every setting but leaves manager untouched, so the options
     * stay tied to their AdManager.
     */
    public void reset() {
        placementId = null;
        adType = 0;
        // 1800000 ms is 30 minutes.
        cacheDuration = 1800000L;
        attachHolder = true;
        forceReload = false;
        trackImpression = true;
        preloadEnabled = true;
        fillEnabled = true;
        adPosition = 1;
    }
}
