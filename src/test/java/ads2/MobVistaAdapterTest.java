/*
 * Runs type 4 native ads through AdManager on the inflated ad layout. One test checks that, after
 * SDK init, a campaign fills the view's texts and images and a click reaches the app listener. The
 * other checks that, without init, the load fails and the default placeholder stays. The shared
 * SDK object is reset by reflection and the static AdManager fields are set afresh in setUp.
 * tearDown destroys the manager and clears the static callback so neither leaks into the next
 * test.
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
import com.mobvista.msdk.MobVistaSDK;
import com.mobvista.msdk.out.MobVistaSDKFactory;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ads.AdManager;
import ads.AdTestSupport;

/** MobVista native (type 4) through AdManager, with the MobVista stand-in as source. */
@RunWith(RobolectricTestRunner.class)
public class MobVistaAdapterTest {
    private final AdTestSupport.Recorder app = new AdTestSupport.Recorder("");
    private final Map<String, String> params = new HashMap<>();
    private Application context;
    private View view;
    private AdManager manager;

    @Before
    public void setUp() throws ReflectiveOperationException {
        // The shared SDK outlives a test, so its init from an earlier test is undone here.
        Field configuration = MobVistaSDK.class.getDeclaredField("configuration");
        configuration.setAccessible(true);
        configuration.set(MobVistaSDKFactory.getMobVistaSDK(), null);

        context = RuntimeEnvironment.getApplication();
        AdManager.initWithAdTypes(context, new int[]{4});
        AdManager.placementSizes = null;
        // The placement maps to this unit id, and the filled app name and description below are
        // expected to contain it.
        params.put("home", "12345");
        // Sharing the recorder as the SDK callback puts events such as mobvista_finish_loadtime in
        // the same list the assertions read.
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
    public void afterInitTheCampaignFillsTheViewAndItsClickReachesTheApp() {
        // The init must happen before the request. The second test skips it, and its load fails as
        // not initialized.
        AdManager.initMobVista(context, "app-1", "key-1", params);
        AdTestSupport.showLoaded(manager, app, "home", view);
        assertEquals("App 12345", text(view, R.id.app_name_tv));
        assertEquals("Description of 12345", text(view, R.id.app_description_tv));
        assertEquals("Get it", text(view, R.id.download_btn));
        // resetViews cleared both images, so a drawable here is the campaign's own
        assertTrue(imageShown(view, R.id.app_icon_iv) && imageShown(view, R.id.advertising_iv));
        assertTrue(app.events.contains("mobvista_finish_loadtime"));

        // the button lies inside ad_view, the holder's clickable view, so the ad takes its tap
        view.findViewById(R.id.download_btn).performClick();
        assertTrue(app.events.contains("clicked"));
        // The ad takes the tap itself, so nothing is started through the app context.
        assertNull(shadowOf(context).getNextStartedActivity());
    }

    @Test
    public void withoutInitTheLoadFailsAndThePlaceholderShows() {
        // Assigning the params directly gives the source its placement ids without running the SDK
        // init, so the failure comes only from the missing init.
        AdManager.mobVistaParams = params;
        manager.setListener(app);
        manager.request("home").show(view);
        idleUntil(app.heard("event 0"));
        // The SDK callback gets the placement, code -1 and message in one line, while the app
        // listener hears event code 0.
        assertTrue(app.events.contains("mobvista_error home#-1-not initialized"));
        assertEquals(context.getString(R.string.ad_recommend_default_app_name), text(view, R.id.app_name_tv));
    }
}
