/*
 * Keeps one shared ad adapter per placement id and ad type for the whole process, creating a
 * MultiAd the first time a pair is requested. init must run before getInstance returns non-null.
 * clearExpired and remove evict only adapters whose state allows it, resetting each one they drop.
 */
package ads;

import android.content.Context;
import android.support.v4.util.ArrayMap;

import java.util.Iterator;
import java.util.Map;

import ads2.BaseAd;
import ads2.MultiAd;

public class AdCache {

    private final Context appContext;
    private final ArrayMap<Long, BaseAd> adapters = new ArrayMap<>();
    private static AdCache instance;

    private AdCache(Context context) {
        appContext = context;
    }

    /**
     * The high 32 bits hold the id's hash and the low 32 bits the type: hash 5 with type 3 gives
     * (5 << 32) | 3 = 21474836483. Ids with equal hashes share a key, and a null id throws.
     */
    private long makeKey(String placementId, int adType) {
        return (((long) placementId.hashCode()) << 32) | adType;
    }

    public static AdCache getInstance() {
        return instance;
    }

    public static void init(Context context) {
        instance = new AdCache(context);
    }

    public BaseAd get(String pid, int adType) {
        long key = makeKey(pid, adType);
        return adapters.get(key);
    }

    public BaseAd obtain(String placementId, int adType, AdOptions adOptions) {
        long key = makeKey(placementId, adType);
        BaseAd adapter;
        if (!adapters.containsKey(key)) {
            adapter = new MultiAd(appContext, placementId);
            adapters.put(key, adapter);
        } else {
            adapter = adapters.get(key);
        }
        if (adOptions != null) {
            adapter.setAdPosition(adOptions.getAdPosition());
        }
        adapter.reloadIfStale();
        return adapter;
    }

    public void clearExpired() {
        Iterator<Map.Entry<Long, BaseAd>> iterator = adapters.entrySet().iterator();
        long now = System.currentTimeMillis();
        while (iterator.hasNext()) {
            BaseAd adapter = iterator.next().getValue();
            // Expired adapters that still have a listener stay cached, so an ad still bound to a
            // holder survives.
            if (adapter.isExpired(now) && adapter.getListener() == null) {
                adapter.reset();
                iterator.remove();
            }
        }
    }

    public void remove(String placementId, int adType) {
        long key = makeKey(placementId, adType);
        BaseAd adapter = adapters.get(key);
        if (adapter != null && adapter.isFailed()) {
            adapters.remove(key);
            adapter.reset();
        }
    }
}
