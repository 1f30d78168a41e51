/*
 * Drives AdManager end to end under Robolectric. Each test sets the static AdManager fields,
 * requests a placement, shows it on an inflated ad layout and then checks the view texts,
 * visibilities, AdCache entries and the events the Recorder collected. setUp makes type 3 the only
 * source and gives "home" a unit id that fills. Tests that need other sources call init again and
 * build a new manager, and tearDown clears the static listeners so they don't carry over. Timing
 * comes from idling the main looper, including an 8 s jump for the load timeout.
 */
package ads;

import static ads.AdTestSupport.idle;
import static ads.AdTestSupport.idleUntil;
import static ads.AdTestSupport.imageShown;
import static ads.AdTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.ads.R;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeContentAd;

import java.lang.reflect.Field;

import java.time.Duration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ads2.AdMobNativeAd;

/** The mediation through AdManager, with the AdMob stand-in as source (types 1 and 3). */
@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    /**
     * One recorder serves as both the instance listener and the static callback, so events from
     * both land in one ordered list.
     */
    private final AdTestSupport.Recorder app = new AdTestSupport.Recorder("");
    private Application context;
    private View view;
    private AdManager manager;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        AdManager.initWithAdTypes(context, new int[]{3});
        AdManager.placementSizes = null;
        AdManager.sdkParams = new HashMap<>();
        AdManager.extraParams = new HashMap<>();
        AdManager.extraParams.put("home", "ca-app-pub-1/100");
        // Every placement asks for a 320 by 100 size.
        AdManager.adDelegate = (c, key) -> new AdSize(320, 100);
        AdManager.callback = app;
        view = AdTestSupport.showAdLayout();
        manager = new AdManager();
        manager.setListener(app);
    }

    @After
    public void tearDown() {
        // Static fields stay set after this, so each setUp overwrites them.
        manager.destroy();
        AdManager.callback = null;
        AdManager.globalListener = null;
    }

    private void showLoaded(String placementId, View target) {
        AdTestSupport.showLoaded(manager, app, placementId, target);
    }

    @Test
    public void nativeAdvancedAdFillsTheViewInEitherFormat() throws Exception {
        // The 100 id yields an app install ad whose title and body echo the unit id.
        showLoaded("home", view);
        assertEquals("App install ad ca-app-pub-1/100", text(view, R.id.app_name_tv));
        assertEquals("Body of ca-app-pub-1/100", text(view, R.id.app_description_tv));
        assertEquals("Open", text(view, R.id.download_btn));
        assertTrue(imageShown(view, R.id.advertising_iv) && imageShown(view, R.id.app_icon_iv));
        assertEquals(View.VISIBLE, view.findViewById(R.id.frame_ad).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.view_loading).getVisibility());

        // The 101 id yields a content ad instead, which fills the same views.
        AdManager.extraParams.put("feed", "ca-app-pub-1/101");
        View feed = AdTestSupport.showAdLayout();
        app.events.clear();
        showLoaded("feed", feed);
        assertEquals("Content ad ca-app-pub-1/101", text(feed, R.id.app_name_tv));
        assertTrue(imageShown(feed, R.id.advertising_iv) && imageShown(feed, R.id.app_icon_iv));

        // a content ad without logo, in a layout with an icon but no banner or content ad view
        AdMobNativeAd ad = new AdMobNativeAd(context, "feed");
        // The content ad is set by reflection, so an ad without a logo can be bound without
        // loading it.
        Field contentAd = AdMobNativeAd.class.getDeclaredField("contentAd");
        contentAd.setAccessible(true);
        contentAd.set(ad, new NativeContentAd(context, "ca-app-pub-1/103", null) {
            @Override
            public NativeAd.Image getLogo() {
                return null;
            }
        });
        // With no banner or content ad view, resetViews still fills the title.
        NativeAdViewHolder holder = new NativeAdViewHolder(manager, AdTestSupport.showAdLayout());
        holder.bannerView = null;
        holder.contentAdView = null;
        ad.resetViews(holder);
        assertEquals("Content ad ca-app-pub-1/103", String.valueOf(holder.titleView.getText()));
    }

    @Test
    public void nativeExpressAdShowsItsOwnView() {
        // A new manager is built after init, so the request uses the express source only.
        AdManager.initWithAdTypes(context, new int[]{1});
        AdManager.sdkParams.put("home", "ca-app-pub-1/200");
        manager = new AdManager();
        manager.setListener(app);
        showLoaded("home", view);
        ViewGroup container = view.findViewById(R.id.view_admob_ad);
        assertEquals(View.VISIBLE, container.getVisibility());
        assertTrue(container.getChildAt(0) instanceof NativeExpressAdView);
        // The native container stays INVISIBLE, not GONE, while the express view shows.
        assertEquals(View.INVISIBLE, view.findViewById(R.id.view_fb_batmobi_ad).getVisibility());
    }

    @Test
    public void sourcesAreTakenInConfiguredOrder() {
        AdManager.initWithAdTypes(context, new int[]{1, 3});
        // Type 1 comes first but its id fails, so the request falls through to type 3.
        AdManager.sdkParams.put("home", "bad-id");
        manager = new AdManager();
        manager.setListener(app);
        showLoaded("home", view);
        // the failed express source yields to the native one, and its error reaches the SDK listener
        assertEquals("App install ad ca-app-pub-1/100", text(view, R.id.app_name_tv));
        // The error id is the placement, then "#", the type 1, then "-" and the error code's name:
        // "home#1-ERROR_CODE_INVALID_REQUEST".
        assertTrue(app.events.contains("admob_error home#1-ERROR_CODE_INVALID_REQUEST"));
        assertTrue(app.events.contains("admob_native_advanced_finish_loadtime"));

        // when both fill, the first in order wins
        AdManager.sdkParams.put("feed", "ca-app-pub-1/200");
        AdManager.extraParams.put("feed", "ca-app-pub-1/100");
        View feed = AdTestSupport.showAdLayout();
        app.events.clear();
        showLoaded("feed", feed);
        ViewGroup container = feed.findViewById(R.id.view_admob_ad);
        assertTrue(container.getChildAt(0) instanceof NativeExpressAdView);
        assertEquals("", text(feed, R.id.app_name_tv));
    }

    @Test
    public void withNoFillThePlaceholderShowsAndOpensTheStore() {
        // A failing id leads to the placeholder, whose texts come from string resources, and event
        // 0 is reported.
        AdManager.extraParams.put("home", "bad-id");
        manager.request("home").show(view);
        idleUntil(app.heard("event 0"));
        assertEquals(context.getString(R.string.ad_recommend_default_app_name), text(view, R.id.app_name_tv));
        assertEquals(context.getString(R.string.ad_download_btn_txt), text(view, R.id.download_btn));
        idleUntil(() -> imageShown(view, R.id.advertising_iv) && imageShown(view, R.id.app_icon_iv));

        // The placeholder's button starts a market intent for one fixed package.
        view.findViewById(R.id.download_btn).performClick();
        Intent intent = shadowOf(context).getNextStartedActivity();
        assertEquals("market://details?id=com.ads.recommended", intent.getDataString());
    }

    @Test
    public void withNoUnitIdThePlaceholderShowsAfterTheTimeout() {
        // With no unit id, no load answers, so only the timeout can end the load with event -1234.
        AdManager.extraParams.clear();
        manager.request("home").show(view);
        idle();
        assertFalse(app.heard("event -1234").getAsBoolean());
        // Idling exactly 8 seconds fires the timeout, and before that the event must not be heard.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        assertTrue(app.heard("event -1234").getAsBoolean());
        assertEquals(context.getString(R.string.ad_recommend_default_app_description), text(view, R.id.app_description_tv));
    }

    @Test
    public void clickReachesTheAppAndForceReloadStartsAFreshLoad() {
        // as an app that builds its placement id at run time, each request passes a new String
        manager.setListener(new AdTestSupport.Recorder("", app.events) {
            @Override
            public void onAdLoaded(View adView, ads2.BaseAd ad) {
                super.onAdLoaded(adView, ad);
                manager.request(new String("home")).setForceReload(true).show(view);
            }
        });
        manager.request(new String("home")).setForceReload(true).show(view);
        idleUntil(app.heard("shown"));
        app.events.clear();
        // The click is heard at once, while the reload's loaded event arrives only after idling.
        view.findViewById(R.id.download_btn).performClick();
        assertTrue(app.events.contains("clicked"));
        assertFalse(app.events.contains("loaded"));
        idleUntil(app.heard("loaded"));
    }

    @Test
    public void aShownAdIsMarkedOnceAndTheNextRequestLoadsAFreshOne() {
        showLoaded("home", view);
        // Two idle passes let the impression be recorded before the check.
        idle();
        idle();
        assertTrue(AdCache.getInstance().get("home", 0).isImpressionRecorded());
        app.events.clear();
        // An entry whose impression is recorded is not reused, so the next request starts loading
        // at once.
        manager.request("home").show(view);
        assertTrue(AdCache.getInstance().get("home", 0).isLoading());
        idleUntil(app.heard("loaded"));
    }

    @Test
    public void rebindingAViewToAnotherPlacementStopsTrackingTheOldHolder() throws Exception {
        // Reads ImpressionTracker's private set to compare the tracked views before and after.
        Field field = ImpressionTracker.class.getDeclaredField("trackedViews");
        field.setAccessible(true);
        Set<?> tracked = (Set<?>) field.get(ImpressionTracker.getInstance());
        Set<Object> before = new HashSet<>(tracked);
        manager.request("home").show(view);
        // Showing another placement on the same view must drop the home holder from tracking, and
        // destroy drops the rest, so the set returns to its earlier contents.
        manager.request("feed").show(view);
        manager.destroy();
        assertEquals(before, new HashSet<>(tracked));
    }

    @Test
    public void destroyReleasesHoldersAndDropsExpiredEntries() {
        showLoaded("home", view);
        idle();
        idle();
        manager.destroy();
        // After destroy, the shown home entry is gone from the cache, and a click on the old view
        // reaches no listener.
        assertNull(AdCache.getInstance().get("home", 0));
        app.events.clear();
        view.findViewById(R.id.download_btn).performClick();
        idle();
        assertTrue(app.events.isEmpty());
    }

    @Test
    public void theGlobalListenerHearsEachEventAfterTheInstanceListener() {
        // The global recorder shares the event list under the prefix "global ", so order can be
        // checked by index.
        AdManager.globalListener = new AdTestSupport.Recorder("global ", app.events);
        manager.request("home").show(view);
        idleUntil(app.heard("global loaded"));
        // The global event must come directly after the instance one.
        assertEquals(app.events.indexOf("loaded") + 1, app.events.indexOf("global loaded"));
        assertTrue(app.events.contains("admob_native_advanced_finish_loadtime"));
    }
}
