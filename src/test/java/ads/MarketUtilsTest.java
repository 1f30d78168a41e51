package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The store link: needs a network, and is pinned to the Play Store when it is installed. */
@RunWith(RobolectricTestRunner.class)
public class MarketUtilsTest {
    @Test
    public void marketIntentPrefersThePlayStoreAndNeedsANetwork() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = MarketUtils.getMarketIntent(app, "com.example.game");
        assertEquals("market://details?id=com.example.game", intent.getDataString());
        assertNull(intent.getComponent());
        // With a null package, the id query parameter falls back to the app's own package name.
        assertEquals(app.getPackageName(), MarketUtils.buildMarketIntent(app, null, false).getData().getQueryParameter("id"));

        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.name = "com.android.vending.AssetBrowserActivity";
        store.activityInfo.packageName = "com.android.vending";
        store.activityInfo.applicationInfo = new ApplicationInfo();
        store.activityInfo.applicationInfo.packageName = "com.android.vending";
        // Once this resolve info is registered for the same intent, the package manager reports
        // com.android.vending as its handler, and the next call names that package as the
        // component.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(intent, store);
        assertEquals("com.android.vending", MarketUtils.getMarketIntent(app, "com.example.game").getComponent().getPackageName());

        // With every network removed, the call returns null even though the store still resolves.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).clearAllNetworks();
        assertNull(MarketUtils.getMarketIntent(app, "com.example.game"));
    }
}
