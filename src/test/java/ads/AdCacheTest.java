/*
 * Checks how AdCache keys and removes entries. The same placement and type return one shared
 * adapter, another type gets its own adapter, and remove drops an entry only after its load has
 * failed.
 */
package ads;

import static ads.AdTestSupport.idleUntil;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ads2.BaseAd;

/** One shared adapter per placement and type; only failed ones are removed. */
@RunWith(RobolectricTestRunner.class)
public class AdCacheTest {
    @Test
    public void entriesAreReusedByKeyAndOnlyFailedOnesRemoved() {
        // Type 3 is the only configured source, and "feed" gets a unit id whose load ends in
        // failure.
        AdManager.initWithAdTypes(RuntimeEnvironment.getApplication(), new int[]{3});
        AdManager.placementSizes = null;
        AdManager.extraParams = new HashMap<>();
        AdManager.extraParams.put("home", "ca-app-pub-1/100");
        AdManager.extraParams.put("feed", "bad-id");
        AdCache cache = AdCache.getInstance();

        BaseAd home = cache.obtain("home", 0, null);
        assertSame(home, cache.obtain("home", 0, null));
        assertNotSame(home, cache.obtain("home", 1, null));
        home.load(null);
        idleUntil(home::isLoaded);
        // A loaded entry survives remove, so the same adapter is still returned.
        cache.remove("home", 0);
        assertSame(home, cache.get("home", 0));

        BaseAd feed = cache.obtain("feed", 0, null);
        feed.load(null);
        idleUntil(feed::isFailed);
        // Once the load has failed, remove drops the entry, so a later obtain would build a new
        // adapter.
        cache.remove("feed", 0);
        assertNull(cache.get("feed", 0));
    }
}
