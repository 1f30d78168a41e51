package ads;

import android.os.Handler;
import android.os.Message;
import android.support.v4.util.ArraySet;

import java.util.Iterator;

import ads2.BaseAd;

/**
 * Singleton that polls tracked holders every 50 ms until each records one impression or is
 * stopped.
 */
class ImpressionTracker {

    private static ImpressionTracker instance;
    private final ArraySet<NativeAdViewHolder> trackedViews = new ArraySet<>();

    private ImpressionTracker() {}

    static ImpressionTracker getInstance() {
        if (instance == null) {
            instance = new ImpressionTracker();
        }
        return instance;
    }

    /**
     * Handler binds to the looper of the thread that first calls getInstance, so that thread needs
     * a looper; all polling runs there.
     */
    private final Handler handler = new Handler() {
        @Override public void dispatchMessage(Message msg) {
            // Check for visible views
            Iterator<NativeAdViewHolder> iterator = trackedViews.iterator();
            while (iterator.hasNext()) {
                if (tryRecordImpression(iterator.next())) {
                    // If it's visible, remove it from the list
                    iterator.remove();
                }
            }

            // If there are more views, reschedule
            if (trackedViews.size() > 0) {
                // Polls again in 50 ms; the chain ends once the set is empty.
                handler.sendEmptyMessageDelayed(0, 50);
            }
        }
    };

    /**
     * Fires at most once per adapter, because recording the impression makes every later check
     * fail.
     * Returns true only when it fired.
     */
    private boolean tryRecordImpression(NativeAdViewHolder holder) {
        BaseAd adapter = holder.adAdapter;
        if (adapter != null && adapter.isFinished() && adapter.isLoaded() && !adapter.isImpressionRecorded() && holder.rootView.isShown()) {
            adapter.setImpressionRecorded(true);
        } else {
            return false;
        }
        return true;
    }

    void startTracking(NativeAdViewHolder holder) {
        int size = trackedViews.size();
        trackedViews.add(holder);
        // Only the first holder starts polling; later ones join the loop already running.
        if (size == 0) {
            handler.sendEmptyMessage(0);
        }
    }

    void stopTracking(NativeAdViewHolder holder) {
        // Gives the view one last chance to count before it leaves the set.
        tryRecordImpression(holder);
        trackedViews.remove(holder);
        if (trackedViews.size() == 0) {
            // Nothing left to poll, so the pending tick is cancelled.
            handler.removeCallbacksAndMessages(null);
        }
    }
}
