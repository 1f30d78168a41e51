package ads;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ads.R;
import com.bumptech.glide.Glide;

import java.lang.reflect.Field;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

import ads2.BaseAd;

/**
 * Test helpers: the library's ad layout shown in an Activity, a loop that runs the main looper
 * until a condition holds (Glide decodes on its own threads), and listeners that record what
 * they hear.
 */
public final class AdTestSupport {
    private AdTestSupport() {
    }

    /**
     * Inflates ad_native_view as the content of a started, visible Activity. Glide outlives a test
     * while Robolectric drops the answers it had posted, so each screen starts a fresh Glide.
     */
    public static View showAdLayout() {
        try {
            Field glide = Glide.class.getDeclaredField("glide");
            glide.setAccessible(true);
            glide.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View view = LayoutInflater.from(activity).inflate(R.layout.ad_native_view, null);
        activity.setContentView(view);
        idle();
        return view;
    }

    /** Runs what the main looper has due, moving its clock on by 10 ms. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
    }

    public static void idleUntil(BooleanSupplier condition) {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("condition not reached", condition.getAsBoolean());
    }

    /**
     * Shows the placement in the view and, as an app does, shows it again from the loaded
     * callback; returns once the listener heard that the ad was shown.
     */
    public static void showLoaded(final AdManager manager, Recorder app, final String placementId, final View view) {
        manager.setListener(new Recorder("", app.events) {
            @Override
            public void onAdLoaded(View adView, BaseAd ad) {
                super.onAdLoaded(adView, ad);
                manager.request(placementId).show(view);
            }
        });
        manager.request(placementId).show(view);
        idleUntil(app.heard("shown"));
    }

    public static String text(View root, int id) {
        return String.valueOf(((TextView) root.findViewById(id)).getText());
    }

    public static boolean imageShown(View root, int id) {
        return ((ImageView) root.findViewById(id)).getDrawable() != null;
    }

    /** Records each app and SDK event as a line, in the order heard. */
    public static class Recorder implements AdEventListener, AdManager.AdSdkListener {
        public final List<String> events;
        private final String prefix;

        public Recorder(String prefix) {
            this(prefix, new ArrayList<>());
        }

        public Recorder(String prefix, List<String> events) {
            this.prefix = prefix;
            this.events = events;
        }

        @Override public void onAdLoaded(View adView, BaseAd ads) { events.add(prefix + "loaded"); }
        @Override public void onAdEvent(View adView, BaseAd ad, Object code, String event) { events.add(prefix + "event " + code); }
        @Override public void onAdClicked(View adView, BaseAd ad) { events.add(prefix + "clicked"); }
        @Override public void onAdClosed(View adView, BaseAd ad) { events.add(prefix + "closed"); }
        @Override public void onAdShown(View adView, BaseAd ad) { events.add(prefix + "shown"); }
        @Override public void onSdkInit(Context context, String name, String id) { events.add(prefix + name + " " + id); }
        @Override public void onSdkEvent(Context context, String name, Map<String, String> map, int delta) { events.add(prefix + name); }

        public BooleanSupplier heard(String event) {
            return () -> events.contains(prefix + event);
        }
    }
}
