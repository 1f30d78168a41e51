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
    private boolean forceReload;
    /**
     * Binds the view again once the ad has loaded, as an app does, so the views are filled before
     * the impression tracker marks the ad (a later show() would then start a fresh load).
     */
    private final AdTestSupport.Recorder app = new AdTestSupport.Recorder("") {
        @Override
        public void onAdLoaded(View adView, BaseAd ad) {
            super.onAdLoaded(adView, ad);
            manager.request("home").setForceReload(forceReload).show(adView);
        }
    };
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

    private void showLoaded() {
        manager.request("home").setForceReload(forceReload).show(view);
        idleUntil(app.heard("shown"));
    }

    @Test
    public void loadedAdFillsTheView() {
        showLoaded();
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
        forceReload = true;
        showLoaded();
        app.events.clear();
        // the layout's root is ad_view, the holder's clickable view
        view.performClick();
        assertTrue(app.events.contains("clicked"));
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
