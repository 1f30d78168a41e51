/*
 * Binds ads to views for one screen. request resets the shared options and returns them, and their
 * show calls bindView, which wraps the view in a NativeAdViewHolder, takes a cached adapter,
 * configures and loads it, and starts impression tracking. Holders then report events back through
 * the notify methods, which go first to this manager's listener and then to the static
 * globalListener. Static fields hold SDK setup values that every instance shares. destroy releases
 * every holder and lets the cache purge expired adapters.
 */
package ads;

import android.content.Context;
import android.os.Looper;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.View;

import com.welriren.MntLib;
import com.mobvista.msdk.MobVistaSDK;
import com.mobvista.msdk.out.MobVistaSDKFactory;

import java.util.Map;

import ads2.AdMobBannerAd;
import ads2.BaseAd;

public class AdManager {

    /**
     * Process-wide settings shared by every manager; the setters store the given references
     * without copying them.
     */
    public static Map<String, String> initParams;

    public static boolean debugMode = false;
    public static boolean enabled = true;

    private static boolean initialized = false;
    /**
     * One holder per bound view, kept so that destroy can release them all.
     */
    private final Map<View, NativeAdViewHolder> viewHolders = new ArrayMap<>();
    private AdEventListener listener;
    private final AdOptions options = new AdOptions();
    /**
     * Read once at construction, so AdCache.init (through initWithAdTypes) must run before any
     * AdManager is created; otherwise bindView and destroy hit a null cache.
     */
    private final AdCache cache = AdCache.getInstance();
    public static AdEventListener globalListener;

    public static AdMobBannerAd.AdSizeProvider adDelegate;

    public static Map<String, int[]> placementSizes;
    public static Map<String, String> mobVistaParams;
    public static Map<String, String> mntParams;
    public static int[] adTypeIds;
    public static Map<String, String> sdkParams;

    public static AdSdkListener callback = null;
    public static Map<String,String> extraParams;

    /**
     * Both SDK hooks do nothing until callback is set.
     */
    public static void notifySdkInit(Context context, String eventName, String id) {

        if (callback != null) {
            callback.onSdkInit(context, eventName, id);
        }
    }

    public static void notifySdkEvent(Context context, String eventName, Map<String,String> map, int value) {
        if (callback != null) {
            callback.onSdkEvent(context, eventName, map, value);
        }
    }

    public interface AdSdkListener {
        void onSdkInit(Context context, String eventName, String id);
        void onSdkEvent(Context context, String eventName, Map<String,String> map, int value);
    }

    /**
     * Links the shared options back to this manager so that their show reaches this manager's
     * bindView.
     */
    public AdManager() {
        options.manager = this;
    }

    public static void initWithAdTypes(Context context, int[] adTypes) {
        setAdTypes(adTypes);
        AdCache.init(context);
    }

    public static void initMnt(Context context, String type, Map<String, String> map) {
        MntLib.init(context, type);
        mntParams = map;
    }

    public static void initMobVista(Context context, String appId, String key, Map<String, String> map) {
        MobVistaSDK mobVistaSDK = MobVistaSDKFactory.getMobVistaSDK();
        mobVistaSDK.init(mobVistaSDK.getMVConfigurationMap(appId, key), context);
        mobVistaParams = map;
    }

    /**
     * The adapter is detached only while this holder is still its listener, so a newer binding
     * survives. Tracking stops before release so a final impression can count; the cache
     * entry is dropped only if it failed.
     */
    private void releaseViewHolder(NativeAdViewHolder holder) {
        if (holder != null) {
            // Detach adapter if it belongs to us
            BaseAd adAdapter = cache.get(holder.getPlacementId(), holder.getAdType());
            if (adAdapter != null && adAdapter.getListener() == holder) {
                adAdapter.setListener(null);
            }

            // Stop tracking view
            ImpressionTracker.getInstance().stopTracking(holder);

            // Release holder and drop failed ad from cache
            holder.release();
            cache.remove(holder.getPlacementId(), holder.getAdType());
        }
    }

    public static void setInitParams(Map<String, String> initParams) {
        AdManager.initParams = initParams;
    }

    public static void setAdTypes(int[] adTypes) {
        adTypeIds = adTypes;
    }

    /**
     * 设置广告请求选项。
     * @param placementId PlacementId
     * @return AdOptions
     */
    public AdOptions request(String placementId) {
        // request and its options belong to the main thread; any other thread gets an
        // IllegalAccessError.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalAccessError("only use in UI thread!");
        }
        // Each manager reuses one options object, so a second request wipes the settings of the
        // first if that first show has not run yet.
        options.reset();
        options.setPlacementId(placementId);
        return options;
    }

    /**
     * 释放资源，移除监听
     */
    public void destroy() {
        // releaseViewHolder clears each adapter's listener when it points at the holder, which
        // lets clearExpired below evict the adapters that have expired.
        for (Map.Entry<View, NativeAdViewHolder> entry : viewHolders.entrySet()) {
            releaseViewHolder(entry.getValue());
        }
        viewHolders.clear();
        listener = null;

        // After this, calling show on the options returned by request throws, because manager is
        // null.
        options.manager = null;

        cache.clearExpired();
    }

    /**
     * Called from AdOptions.show, so the parameter is usually the same object as the field it
     * shadows. Every setting is read up front and then applied to the cached adapter.
     */
    void bindView(View view, AdOptions options) {
        String placementId = options.getPlacementId();
        long cacheDuration = options.getCacheDuration();
        boolean attachHolder = options.isAttachHolder();
        boolean trackImpression = options.isTrackImpression();
        boolean forceReload = options.isForceReload();
        boolean preloadEnabled = options.isPreloadEnabled();
        boolean fillEnabled = options.isFillEnabled();
        int adType = options.getAdType();
        int adPosition = options.getAdPosition();

        // Try to reuse holder first
        NativeAdViewHolder viewHolder = viewHolders.get(view);
        // A holder is reused only when the view was last bound with the same placement id and
        // type; otherwise a fresh holder replaces it in viewHolders below.
        if (viewHolder == null
                || !TextUtils.equals(viewHolder.getPlacementId(), placementId)
                || viewHolder.getAdType() != adType) {
            // Release old viewHolder
            if (viewHolder != null) {
                // Stops its tracking and clears its manager link, so the stale holder stops
                // forwarding events.
                ImpressionTracker.getInstance().stopTracking(viewHolder);
                viewHolder.release();
            }

            // Create new viewHolder
            viewHolder = new NativeAdViewHolder(this, view);
        }
        // attachHolder and adPosition are not copied; the holder keeps its own values for them.
        viewHolder.copyFrom(options);

        // Reset view holder adapter
        viewHolder.adAdapter = null;

        // Reuse
        BaseAd adapter = cache.obtain(placementId, adType, options);
        adapter.setCacheDuration(cacheDuration);
        adapter.setTrackImpression(trackImpression);
        adapter.setForceReload(forceReload);
        adapter.setPreloadEnabled(preloadEnabled);
        adapter.setFillEnabled(fillEnabled);
        adapter.setAdPosition(adPosition);
        // Bind holder/adapter
        viewHolder.adAdapter = adapter;

        // First Load if ad is idle;Another reset views if ad is loaded
        if (adapter.isLoading() || adapter.isFinished()) {
            // Ad auto resets
            adapter.resetViews(viewHolder);
        } else {
            // Load new holder
            adapter.load(viewHolder);
        }

        // Reset as new if needing to attach
        if (attachHolder) {
            adapter.resetViews(viewHolder);
        }

        // Remember viewHolder for later destroy
        viewHolders.put(view, viewHolder);

        // Try track impression
        if (trackImpression) {
            ImpressionTracker.getInstance().startTracking(viewHolder);
        }
    }

    /**
     * Each notify method calls the per-manager listener first and then the global one; either may
     * be null.
     */
    public void notifyLoaded(View view, BaseAd adapter) {
        if (listener != null) {
            listener.onAdLoaded(view, adapter);
        }
        if (globalListener != null) {
            globalListener.onAdLoaded(view, adapter);
        }
    }

    public void notifyEvent(View view, BaseAd adapter, Object ad, String event) {
        if (listener != null) {
            listener.onAdEvent(view, adapter, ad, event);
        }
        if (globalListener != null) {
            globalListener.onAdEvent(view, adapter, ad, event);
        }
    }

    /**
     * Passing null stops per-manager callbacks, which destroy also does.
     */
    public void setListener(AdEventListener adListener) {
        this.listener = adListener;

    }

    public void notifyClicked(View view, BaseAd adapter) {
        if (listener != null) {
            listener.onAdClicked(view, adapter);
        }
        if (globalListener != null) {
            globalListener.onAdClicked(view, adapter);
        }
    }

    public void notifyClosed(View view, BaseAd adapter) {
        if (listener != null) {
            listener.onAdClosed(view, adapter);
        }
        if (globalListener != null) {
            globalListener.onAdClosed(view, adapter);
        }
    }

    public void notifyShown(View view, BaseAd adapter) {
        if (listener != null) {
            listener.onAdShown(view, adapter);
        }
        if (globalListener != null) {
            globalListener.onAdShown(view, adapter);
        }
    }
}
