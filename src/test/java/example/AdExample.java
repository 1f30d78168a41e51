/*
 * Runs one pass of the ad library under Robolectric, printing what it shows and hears.
 * ExampleActivity configures AdManager's static settings, inflates the native ad layout and
 * requests the "home" placement into it, logging every listener callback. The run test starts the
 * local report server, waits until onAdShown fires, prints the shown texts and image sizes, and
 * clicks the call-to-action. It then sends one report and waits for the task queue before
 * destroying the manager and stopping the server.
 */
package example;

import static ads.AdTestSupport.idleUntil;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ads.R;
import com.google.android.gms.ads.AdSize;
import com.welriren.impl.report.ReportSender;
import com.welriren.impl.task.TaskExecutor;

import java.util.HashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ads.AdEventListener;
import ads.AdManager;
import ads2.BaseAd;
import reportserver.ReportServer;

/**
 * The example, run by the README's example command (it is not part of the test run): an Activity
 * that does what an app does with the library, under Robolectric, printing what it shows and hears.
 */
@RunWith(RobolectricTestRunner.class)
public class AdExample {

    public static class ExampleActivity extends Activity implements AdEventListener {
        AdManager manager;
        View adView;
        boolean shown;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // AdMob native advanced first, then native express
            AdManager.initWithAdTypes(this, new int[]{3, 1});
            // Both unit ids match the ca-app-pub-digits/digits form that this build's AdRequest
            // answers as filled.
            AdManager.extraParams = new HashMap<>();
            AdManager.extraParams.put("home", "ca-app-pub-1234/5678");
            AdManager.sdkParams = new HashMap<>();
            AdManager.sdkParams.put("home", "ca-app-pub-1234/9012");
            // Every context and key gets the same 320x100 size.
            AdManager.adDelegate = (context, key) -> new AdSize(320, 100);
            AdManager.initMnt(this, "example", null);

            adView = getLayoutInflater().inflate(R.layout.ad_native_view, null);
            setContentView(adView);
            manager = new AdManager();
            manager.setListener(this);
            // Loads answer later on the main looper, so the view stays empty until the looper
            // runs.
            manager.request("home").show(adView);
        }

        @Override
        public void onAdLoaded(View view, BaseAd ad) {
            System.out.println("listener: loaded " + ad);
            manager.request("home").show(adView);
        }

        @Override
        public void onAdEvent(View view, BaseAd ad, Object code, String event) {
            System.out.println("listener: event " + code + " " + event);
        }

        @Override
        public void onAdClicked(View view, BaseAd ad) {
            System.out.println("listener: clicked " + ad);
        }

        @Override
        public void onAdClosed(View view, BaseAd ad) {
            System.out.println("listener: closed " + ad);
        }

        @Override
        public void onAdShown(View view, BaseAd ad) {
            System.out.println("listener: shown " + ad);
            // run() polls this flag to know the ad is on screen.
            shown = true;
        }
    }

    /**
     * String.valueOf prints an unset text as "null"; an id that is not a TextView throws
     * ClassCastException.
     */
    private static String text(View root, int id) {
        return String.valueOf(((TextView) root.findViewById(id)).getText());
    }

    /**
     * Gives "none" for an empty ImageView, otherwise the drawable's intrinsic size, such as
     * "48x48".
     */
    private static String image(View root, int id) {
        ImageView view = root.findViewById(id);
        return view.getDrawable() == null ? "none"
                : view.getDrawable().getIntrinsicWidth() + "x" + view.getDrawable().getIntrinsicHeight();
    }

    @Test
    public void run() throws Exception {
        ReportServer server = ReportServer.start(8765);
        try {
            ExampleActivity activity = Robolectric.buildActivity(ExampleActivity.class).setup().get();
            // Returns once onAdShown has set shown.
            idleUntil(() -> activity.shown);
            View ad = activity.adView;
            System.out.println("title:       " + text(ad, R.id.app_name_tv));
            System.out.println("description: " + text(ad, R.id.app_description_tv));
            System.out.println("button:      " + text(ad, R.id.download_btn));
            System.out.println("banner:      " + image(ad, R.id.advertising_iv));
            System.out.println("icon:        " + image(ad, R.id.app_icon_iv));

            ad.findViewById(R.id.download_btn).performClick();

            ReportSender.submit(activity, "ad_click", "home", System.currentTimeMillis());
            // The latch opens when TaskExecutor runs a task queued after the submit, or after 30
            // seconds. The result of await is not checked.
            CountDownLatch sent = new CountDownLatch(1);
            TaskExecutor.execute(sent::countDown);
            sent.await(30, TimeUnit.SECONDS);
            activity.manager.destroy();
        } finally {
            server.stop();
        }
    }
}
