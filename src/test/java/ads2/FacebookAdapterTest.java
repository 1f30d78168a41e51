package ads2;

import static ads.AdTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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
        AdManager.initParams.put("home", "123_456");
        AdManager.callback = app;
        view = AdTestSupport.showAdLayout();
        manager = new AdManager();
        manager.setListener(app);
    }

    @After
    public void tearDown() {
        manager.destroy();
        AdManager.callback = null;
    }

    private String text(int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private boolean imageShown(int id) {
        return ((ImageView) view.findViewById(id)).getDrawable() != null;
    }

    @Test
    public void loadedAdFillsTheView() {
        manager.request("home").show(view);
        idleUntil(app.heard("loaded"));
        manager.request("home").show(view);
        idleUntil(app.heard("shown"));
        assertEquals("Title 123_456", text(R.id.app_name_tv));
        assertEquals("Body of 123_456", text(R.id.app_description_tv));
        assertEquals("Install now", text(R.id.download_btn));
        // resetViews cleared both images, so a drawable here is the ad's own
        assertTrue(imageShown(R.id.app_icon_iv) && imageShown(R.id.advertising_iv));
        assertEquals(View.VISIBLE, view.findViewById(R.id.facebook_mediaview).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.view_fb_batmobi_ad).getVisibility());
        assertTrue(app.events.contains("facebook_finish_loadtime"));
    }

    @Test
    public void clickOnTheRegisteredViewReachesTheAppAndForceReloadLoadsAgain() {
        manager.request("home").setForceReload(true).show(view);
        idleUntil(app.heard("loaded"));
        manager.request("home").setForceReload(true).show(view);
        idleUntil(app.heard("shown"));
        app.events.clear();
        // the layout's root is ad_view, the holder's clickable view
        view.performClick();
        assertEquals("clicked", app.events.get(0));
        idleUntil(app.heard("loaded"));
    }

    @Test
    public void badPlacementReportsTheErrorAndShowsThePlaceholder() {
        AdManager.initParams.put("home", "bad-id");
        manager.request("home").show(view);
        idleUntil(app.heard("event 0"));
        assertTrue(app.events.contains("facebook_error home#1001-No fill"));
        assertEquals(context.getString(R.string.ad_recommend_default_app_name), text(R.id.app_name_tv));
        assertEquals(context.getString(R.string.ad_download_btn_txt), text(R.id.download_btn));
        assertEquals(View.GONE, view.findViewById(R.id.facebook_mediaview).getVisibility());
    }
}
