/*
 * Runs type 2 native ads through AdManager on the inflated ad layout. One test checks that a
 * filled placement writes its texts and images into the view and passes a click to the app
 * listener. The other checks that a failing placement leaves the default placeholder and hides the
 * media view. setUp resets the static AdManager state each test relies on: enabled types,
 * placement sizes, the placement id map and the SDK callback. tearDown destroys the manager and
 * clears that callback.
 */
package ads2;

import static ads.AdTestSupport.idleUntil;
import static ads.AdTestSupport.imageShown;
import static ads.AdTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;

import com.ads.R;

import java.util.HashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ads.AdManager;
import ads.AdTestSupport;

/** Facebook native (type 2) through AdManager, with the Facebook stand-in as source. */
@RunWith(RobolectricTestRunner.class)
public class FacebookAdapterTest {
    private final AdTestSupport.Recorder app = new AdTestSupport.Recorder("");
    private Application context;
    private View view;
    private AdManager manager;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        AdManager.initWithAdTypes(context, new int[]{2});
        AdManager.placementSizes = null;
        AdManager.initParams = new HashMap<>();
        // The assertions below expect this placement id inside the filled title and body.
        AdManager.initParams.put("home", "123_456");
        // The app recorder doubles as the SDK callback, so SDK events such as
        // facebook_finish_loadtime land in the same event list as the ad events.
        AdManager.callback = app;
        view = AdTestSupport.showAdLayout();
        manager = new AdManager();
    }

    @After
    public void tearDown() {
        manager.destroy();
        AdManager.callback = null;
    }

    @Test
    public void loadedAdFillsTheViewAndItsClickReachesTheApp() {
        AdTestSupport.showLoaded(manager, app, "home", view);
        assertEquals("Title 123_456", text(view, R.id.app_name_tv));
        assertEquals("Body of 123_456", text(view, R.id.app_description_tv));
        assertEquals("Install now", text(view, R.id.download_btn));
        // resetViews cleared both images, so a drawable here is the ad's own
        assertTrue(imageShown(view, R.id.app_icon_iv) && imageShown(view, R.id.advertising_iv));
        assertEquals(View.VISIBLE, view.findViewById(R.id.facebook_mediaview).getVisibility());
        assertTrue(app.events.contains("facebook_finish_loadtime"));

        // the button lies inside ad_view, the holder's clickable view, so the ad takes its tap
        view.findViewById(R.id.download_btn).performClick();
        assertTrue(app.events.contains("clicked"));
        // The ad handles the tap itself, so no activity is started through the app context.
        assertNull(shadowOf(context).getNextStartedActivity());
    }

    @Test
    public void badPlacementReportsTheErrorAndShowsThePlaceholder() {
        // Swapping the id for this placement makes the load end in the error checked below instead
        // of an ad.
        AdManager.initParams.put("home", "bad-id");
        manager.setListener(app);
        manager.request("home").show(view);
        // The app listener hears the failure as event code 0, while the SDK callback gets the
        // placement, code and message together in one line.
        idleUntil(app.heard("event 0"));
        assertTrue(app.events.contains("facebook_error home#1001-No fill"));
        assertEquals(context.getString(R.string.ad_recommend_default_app_name), text(view, R.id.app_name_tv));
        assertEquals(View.GONE, view.findViewById(R.id.facebook_mediaview).getVisibility());
    }
}
