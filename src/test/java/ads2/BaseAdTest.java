/*
 * Drives a BaseAd subclass that makes no request, so only the main-looper timeout can settle its
 * load. The tests check the exact moment of that failure, which listeners hear it, and when a
 * settled load counts as expired. They move Robolectric's main-looper clock by hand, so the
 * timeout fires at a known millisecond. AdManager.callback is static, so tearDown clears it before
 * the next test.
 */
package ads2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ads.AdManager;
import ads.AdTestSupport;
import ads.NativeAdViewHolder;

/** The load timeout and expiry rules every source rests on. */
@RunWith(RobolectricTestRunner.class)
public class BaseAdTest {
    /** A source that asks no network, so only the timeout ends its load. */
    static class SilentAd extends BaseAd {
        SilentAd(Context context) {
            super(context, "home");
        }

        @Override
        protected Map<String, String> getConfigMap() {
            return null;
        }

        @Override
        public void renderAd(NativeAdViewHolder holder) {
        }

        @Override
        protected String getAdType() {
            return "silent";
        }
    }

    /**
     * Each child callback appends one line here, so a test can compare the exact order of events
     * as one list string.
     */
    private final List<String> heard = new ArrayList<>();
    private final AdEventCallback callback = new AdEventCallback() {
        @Override public void onChildLoadStarted(BaseAd ad) { heard.add("started"); }
        @Override public void onChildLoaded(BaseAd ad) { heard.add("loaded"); }
        @Override public void onChildFailed(BaseAd ad, Object code, String msg) { heard.add("failed " + code); }
        @Override public void onChildOpened(BaseAd ad) { heard.add("opened"); }
    };

    @After
    public void tearDown() {
        AdManager.callback = null;
    }

    @Test
    public void aLoadWithNoAnswerFailsAfterEightSecondsWithoutAnErrorEvent() {
        AdTestSupport.Recorder sdk = new AdTestSupport.Recorder("");
        AdManager.callback = sdk;
        SilentAd ad = new SilentAd(RuntimeEnvironment.getApplication());
        ad.load(callback);
        assertTrue(ad.isLoading());
        // After 7999 ms the load is one millisecond short of the 8000 ms timeout and must still be
        // unfinished. The next 1 ms crosses the limit.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(7999));
        assertFalse(ad.isFinished());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertTrue(ad.isFailed());
        assertFalse(ad.isLoading());
        // The timeout reports code -1234 to the child callback only. The SDK listener stays empty,
        // so a timeout is not sent as an SDK event.
        assertEquals("[started, failed -1234]", heard.toString());
        assertTrue(sdk.events.isEmpty());
    }

    @Test
    public void anEndedLoadExpiresWithAgeClockChangeOrAMarkedImpression() {
        SilentAd ad = new SilentAd(RuntimeEnvironment.getApplication());
        ad.load(callback);
        assertFalse("a running load never ages out", ad.isExpired(System.currentTimeMillis() + 3600000L));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        // lastLoadTime is read after the timeout fired, so it holds the load's end time, which is
        // the base for the age checks below.
        long end = ad.lastLoadTime;
        // An age of exactly 1800000 ms (30 minutes) is still fresh, and one millisecond more makes
        // the ad expired.
        assertFalse(ad.isExpired(end + 1800000L));
        assertTrue(ad.isExpired(end + 1800001L));
        assertTrue("the clock went back", ad.isExpired(end - 1));
        // A recorded impression alone does not expire the ad at its end time. Only with impression
        // tracking also switched on does it count as expired.
        ad.setImpressionRecorded(true);
        assertFalse(ad.isExpired(end));
        ad.setTrackImpression(true);
        assertTrue(ad.isExpired(end));
    }
}
