/*
 * Runs several ad sources for one placement at once and adopts the first child, in array order,
 * that has loaded once every child before it has ended. load() creates one child per configured
 * type id that has a unit id and registers itself as each child's listener. Every child success or
 * failure reruns checkChildren, which decides the outcome, reports it to this ad's own listener
 * and resets the losing children. Rendering, view resets and opens then pass through to the
 * winner, or fall back to the base behaviour when none won.
 */
package ads2;

import ads.AdAdapterFactory;
import ads.AdManager;
import ads.NativeAdViewHolder;

import android.content.Context;

import java.util.Map;

public class MultiAd extends BaseAd implements AdEventCallback {
    /**
     * Shared by all instances; turns a type id into a child adapter.
     */
    private static AdAdapterFactory factory = new AdAdapterFactory();
    /**
     * Child type ids in priority order, taken from AdManager.placementSizes for this placement or
     * else from the global AdManager.adTypeIds.
     */
    private int[] childIds;

    /**
     * Filled from index 0; the first null slot marks the end.
     */
    private BaseAd[] children;
    /**
     * The winning child; null while loading and after a failure.
     */
    private BaseAd activeChild;

    public MultiAd(Context context, String configKey) {
        super(context, configKey);
        int[] placeSupportedIds = AdManager.placementSizes != null ? AdManager.placementSizes.get(configKey) : null;
        if (placeSupportedIds != null) {
            this.childIds = placeSupportedIds;
        } else {
            this.childIds = AdManager.adTypeIds;
        }
    }

    private void checkChildren() {
        // Once loaded, later callbacks change nothing.
        if (!loaded && children != null) {
            boolean finished = true;
            for (int i = 0; i < children.length; i++) {
                BaseAd ad = children[i];
                // The scan reached the end of the filled children with every one finished and none
                // loaded, so the whole load has failed.
                if (ad == null) {
                    break;
                }
                // An earlier child that is still running blocks a decision, even if a later one
                // has loaded. For example, child 0 still loading with child 1 loaded leaves this
                // ad unfinished; once child 0 fails, child 1 wins.
                if (!ad.isFinished()) {
                    finished = false;
                    break;
                } else if (ad.isLoaded()) {
                    activeChild = ad;
                    finished = true;
                    loaded = true;
                    break;
                }
            }
            // Also clears loading once the outcome is decided.
            setFinished(finished);
            if (isFinished()) {
                lastLoadTime = System.currentTimeMillis();
                if (loaded) {
                    if (listener != null) {
                        listener.onChildLoaded(this);
                    }
                } else {
                    if (listener != null) {
                        // The failure is reported with code 0 and an empty message rather than any
                        // child's code.
                        listener.onChildFailed(this, 0, "");
                    }
                }

                // Losing children are reset, which drops their listener, so their later callbacks
                // no longer reach this ad.
                for (BaseAd ad : children) {
                    if (ad != null && ad != activeChild) {
                        ad.reset();
                    }
                }
            }
        }
    }

    @Override
    public void resetViews(NativeAdViewHolder holder) {
        // With no winner, this does the base reset, and draws the default promotion once the whole
        // load has failed.
        if (activeChild == null) {
            super.resetViews(holder);
            if (isFailed()) {
                setFallbackViews(holder);
            }
        } else {
            activeChild.resetViews(holder);
        }
    }

    @Override
    public void onChildLoadStarted(BaseAd ad) {
        // Forwards the event as this ad, so the outer listener sees a single source.
        if (listener != null) {
            listener.onChildLoadStarted(this);
        }
    }

    @Override
    public void onChildFailed(BaseAd ad, Object code, String msg) {
        checkChildren();
    }

    /**
     * reset() inside super.load has dropped the old children, so a new array is made per load.
     * Children without a unit id are skipped and the rest are packed from index 0. Each child
     * copies the current preload, fill and position settings.
     */
    @Override
    public void load(AdEventCallback listener) {
        super.load(listener);
        activeChild = null;
        // context is null when this ad was built without one. Then no child is made, and the load
        // ends only by the timeout.
        if (context != null) {
            if (children == null) {
                children = new BaseAd[childIds.length];
            }
            int count = 0;
            for (int i = 0; i < childIds.length; i++) {
                int adTypeId = childIds[i];
                // Each child is built with the same config key and looks up its own unit id in its
                // own map.
                BaseAd ad = factory.createAdapter(context, adTypeId, configKey);
                if (ad != null && ad.hasAdUnitId()) {
                    children[count] = ad;
                    ad.setPreloadEnabled(preloadEnabled);
                    ad.setFillEnabled(fillEnabled);
                    ad.setAdPosition(adPosition);
                    // Registers this ad as the child's listener, so child events drive
                    // checkChildren.
                    ad.load(this);
                    count++;
                }
            }
        }
    }

    @Override
    public void onChildLoaded(BaseAd ad) {
        checkChildren();
    }

    @Override
    public void renderAd(NativeAdViewHolder holder) {
        if (activeChild != null) {
            activeChild.renderAd(holder);
        }
    }

    @Override
    public void onChildOpened(BaseAd ad) {
        // Marks this ad as opened and, with forceReload set, reloads every child.
        handleOpened();
    }

    @Override
    protected String getAdType() {
        return "admulti";
    }

    @Override
    public void setPreloadEnabled(boolean preloadEnabled) {
        // Also applies to children that already exist; children made later copy the value in
        // load().
        super.setPreloadEnabled(preloadEnabled);
        if (children != null) {
            for (BaseAd ad : children) {
                if (ad != null) {
                    ad.setPreloadEnabled(preloadEnabled);
                }
            }
        }
    }

    @Override
    protected Map<String, String> getConfigMap() {
        // No map, so adUnitId stays null and hasAdUnitId() is false for a MultiAd.
        return null;
    }

    @Override
    public void setFillEnabled(boolean fillEnabled) {
        super.setFillEnabled(fillEnabled);
        if (children != null) {
            for (BaseAd ad : children) {
                if (ad != null) {
                    ad.setFillEnabled(fillEnabled);
                }
            }
        }
    }

    /**
     * Resets children up to the first null slot, then drops the array and the winner.
     */
    @Override
    public void reset() {
        super.reset();
        activeChild = null;
        if (children != null) {
            for (int i = 0; i < children.length; i++) {
                BaseAd ad = children[i];
                if (ad == null) {
                    break;
                }
                ad.reset();
                children[i] = null;
            }

            children = null;
        }
    }

}
