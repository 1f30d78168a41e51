/*
 * Holds the load state shared by every ad source, along with view work common to all of them:
 * clearing a holder before reuse, loading images with Glide and drawing a default app promotion
 * when no ad is available. Subclasses supply the unit id map, the event name prefix and the
 * request itself, and call finishLoad, reportError and handleOpened from their SDK callbacks. A
 * static Handler runs each instance's timeout task. The loaded, finished and lastLoadTime fields
 * feed isFailed, isExpired and reloadIfStale, which decide when a new load starts. Load times and
 * errors go to AdManager under names built from getAdType().
 */
package ads2;

import ads.AdManager;
import ads.MarketUtils;
import ads.NativeAdViewHolder;
import com.ads.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.Map;

/**
 * Base for one ad source. load() starts a request and arms an 8 s timeout. finishLoad() or
 * reportError() ends it, and both set finished; isFailed() means it ended without an ad. The
 * listener gets onChildLoadStarted at start, onChildLoaded on success and onChildFailed on failure.
 */
public abstract class BaseAd {
    /**
     * Shared by all instances. The no-argument Handler binds to the looper of the thread that
     * first loads this class, and timeout tasks run there.
     */
    private static final Handler handler = new Handler();

    protected boolean preloadEnabled = true;
    /**
     * When true, showAd waits for the Glide callbacks in loadImage; when false, subclasses mark
     * readiness and show the ad at once.
     */
    protected boolean fillEnabled = true;

    protected Context context;

    /**
     * Set when the current request has ended by success, error or timeout; cleared by load().
     */
    private boolean finished;
    protected boolean loaded;
    protected boolean loading;
    protected boolean opened;
    /**
     * Long.MAX_VALUE means no request has ended since the last load(); any other value is the time
     * the last one ended.
     */
    protected long lastLoadTime = Long.MAX_VALUE;

    /**
     * Equal to configKey; used in toString and in error ids.
     */
    private final String name;

    protected String adUnitId;
    protected final String configKey;
    /**
     * Affects expiry only, and only while trackImpression is set.
     */
    private boolean impressionRecorded;
    /**
     * Makes handleOpened start a new load at once.
     */
    private boolean forceReload;
    // age after which a loaded ad counts as expired (30 minutes)
    private long cacheDuration = 1800000L;
    // AdChoices corner: 0 top-left, 1 top-right, 2 bottom-right, 3 bottom-left
    protected int adPosition = 1;

    protected AdEventCallback listener;
    private Runnable timeoutTask;
    private boolean trackImpression;
    private long startTime;

    /**
     * getConfigMap() is virtual and runs here before subclass fields are initialized. A missing
     * map or key leaves adUnitId null, which hasAdUnitId() reports as false.
     */
    public BaseAd(Context context, String configKey) {
        this.context = context;
        this.configKey = configKey;

        Map<String, String> configMap = getConfigMap();
        if (configMap != null) {
            adUnitId = configMap.get(this.configKey);
        } else {
            adUnitId = null;
        }

        name = this.configKey;
        // The task is made once and posted again by each load.
        createTimeoutTask();
    }

    /**
     * Load timeout in ms, separate from the 30 minute expiry in cacheDuration. A value of 0 or
     * less would mean no task is created and no load ever times out.
     */
    private long getLoadTimeout() {
        return 8000;
    }

    private void createTimeoutTask() {
        if (getLoadTimeout() > 0) {
            timeoutTask = new Runnable() {
                @Override
                public void run() {
                    // A load that has already ended, by success or by error, has finished set
                    // and is not reported a second time.
                    if (!finished) {
                        // -1234 marks a load timeout
                        reportError(-1234, "");
                    }
                }
            };
        }
    }

    public AdEventCallback getListener() {
        return listener;
    }

    public void setAdPosition(int adPosition) {
        this.adPosition = adPosition;
    }

    /**
     * Every failure path ends here, including the timeout task. For example, the banner type with
     * key home, code 3 and message ERROR_CODE_NO_FILL sends the event admob_error with the id
     * home#3-ERROR_CODE_NO_FILL.
     */
    protected void reportError(int code, String msg) {
        // the timeout code -1234 and the code -12345 are not logged
        if (code != -1234 && code != -12345) {
            // Elapsed milliseconds since the last load() started, cast to int.
            int delta = (int) (System.currentTimeMillis() - startTime);
            AdManager.notifySdkEvent(context, getAdType() + "_error_loadtime", null, delta);

            String ecode = String.valueOf(code);
            if (!TextUtils.isEmpty(msg)) {
                ecode += "-" + msg;
            }

            String eventName = getAdType() + "_error";
            String id = name + "#" + ecode;

            AdManager.notifySdkInit(context, eventName, id);
            Log.e(BaseAd.class.getSimpleName(), eventName + ":" + id);
        }

        // The stamp lets isExpired age the failure, and setFinished(true) also clears loading.
        lastLoadTime = System.currentTimeMillis();
        setFinished(true);
        // loaded false together with finished true is what isFailed() reports.
        loaded = false;
        // Removes a pending timeout so the failure is not reported a second time.
        if (timeoutTask != null) {
            handler.removeCallbacks(timeoutTask);
        }
        // The listener is null after reset(), so a failure on a detached ad is not passed on.
        if (listener != null) {
            listener.onChildFailed(this, code, msg);
        }
    }

    protected abstract Map<String, String> getConfigMap();

    public abstract void renderAd(NativeAdViewHolder holder);

    protected void loadImage(Context context, String url, final NativeAdViewHolder holder, final boolean isIcon) {
        // isIcon picks the target view and the readiness flag that is set when the request ends.
        ImageView imageView = isIcon ? holder.iconView : holder.bannerView;
        Glide.with(context).load(url).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop()
                .listener(new RequestListener<String, Bitmap>() {
            @Override
            public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                // Success and failure set the flag alike, so a broken image never blocks showAd.
                // Returning false lets Glide handle the result in the view as usual.
                if (fillEnabled) {
                    if (isIcon) {
                        holder.iconReady = true;
                    } else {
                        holder.bannerReady = true;
                    }
                    holder.showAd();
                }
                return false;
            }

            @Override
            public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                if (fillEnabled) {
                    if (isIcon) {
                        holder.iconReady = true;
                    } else {
                        holder.bannerReady = true;
                    }
                    holder.showAd();
                }
                return false;
            }
        }).into(imageView);
    }

    public void resetViews(final NativeAdViewHolder holder) {
        // A slot without a view counts as ready, so showAd waits only for views that exist.
        holder.iconReady = holder.iconView == null;
        holder.bannerReady = holder.bannerView == null;
        if (holder.bannerView != null) {
            holder.bannerView.clearColorFilter();
            // Cancels any pending request so that an image from the ad last shown in this holder
            // cannot land after the new one.
            Glide.clear(holder.bannerView);
            holder.bannerView.setOnClickListener(null);
            holder.bannerView.setClickable(false);
        }

        if (holder.mediaView != null) {
            holder.mediaView.setVisibility(View.GONE);
            holder.mediaView.setListener(null);
        }

        // The ad frame stays hidden behind the loading view; setFallbackViews reverses this.
        holder.adFrame.setVisibility(View.INVISIBLE);
        holder.loadingView.setVisibility(View.VISIBLE);
        if (holder.adFlagView != null) {
            holder.adFlagView.setVisibility(View.VISIBLE);
        }
        if (holder.titleView != null) {
            holder.titleView.setVisibility(View.VISIBLE);
        }
        // The clickable view must be a ViewGroup, or this cast throws.
        ViewGroup clickableView = (ViewGroup) holder.getClickableView();
        if (clickableView != null) {
            clickableView.setOnClickListener(null);
            clickableView.setOnTouchListener(null);
        }
        if (holder.iconView != null) {
            holder.iconView.setOnClickListener(null);
            holder.iconView.setClickable(false);
            Glide.clear(holder.iconView);
        }

        if (holder.adChoicesContainer != null) {
            holder.adChoicesContainer.setVisibility(View.GONE);
            if (holder.adChoicesContainer.getLayoutParams() instanceof FrameLayout.LayoutParams) {
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams)holder.adChoicesContainer.getLayoutParams();
                // For example, adPosition 3 puts the AdChoices box at bottom-left, while 1 and any
                // value outside 0 to 3 give top-right.
                switch (adPosition) {
                    case 0:
                        lp.gravity = Gravity.LEFT | Gravity.TOP;
                        break;
                    case 3:
                        lp.gravity = Gravity.LEFT | Gravity.BOTTOM;
                        break;
                    case 2:
                        lp.gravity = Gravity.RIGHT | Gravity.BOTTOM;
                        break;
                    default:
                        lp.gravity = Gravity.RIGHT | Gravity.TOP;
                        break;
                }
                holder.rootView.requestLayout();
            }
        }

        // Paired with showLastChild in AdMobNativeAd.resetViews.
        holder.hideLastChild();
        if (holder.admobIconView != null) {
            holder.admobIconView.setVisibility(View.GONE);
        }
    }

    public void setListener(AdEventCallback listener) {
        this.listener = listener;
    }

    public void setTrackImpression(boolean trackImpression) {
        this.trackImpression = trackImpression;
    }

    /**
     * Expired when the last end lies after time (the clock went back), when it is older than
     * cacheDuration, or when its impression is tracked and recorded. For example, an ad ended at
     * 1,000,000 with the default 1,800,000 is expired at 2,800,001. While lastLoadTime is
     * Long.MAX_VALUE, time minus it is negative, so a running load never ages out.
     */
    public boolean isExpired(long time) {
        if ((lastLoadTime != Long.MAX_VALUE && time < lastLoadTime)
                || (time - lastLoadTime > cacheDuration) || (trackImpression && impressionRecorded)) {
            return true;
        }
        return false;
    }

    public void setCacheDuration(long cacheDuration) {
        this.cacheDuration = cacheDuration;
    }

    protected void setFallbackViews(final NativeAdViewHolder holder) {
        // Returns without drawing once the ad has been reset, because reset() clears context.
        if (context == null) {
            return;
        }

        if (holder.rootView == null) {
            return;
        }

        final Context ctx = holder.rootView.getContext();
        if (ctx == null) {
            return;
        }

        if (holder.loadingView != null) {
            holder.loadingView.setVisibility(View.GONE);
        }
        if (holder.adFrame != null) {
            holder.adFrame.setVisibility(View.VISIBLE);
        }
        if (holder.fbContainer != null) {
            holder.fbContainer.setVisibility(View.VISIBLE);
        }
        if (holder.admobContainer != null) {
            holder.admobContainer.setVisibility(View.GONE);
        }
        if (holder.adSignView != null) {
            holder.adSignView.setVisibility(View.INVISIBLE);
        }

        // Texts and images come from resources that describe a default app, so the slot is never
        // left empty.
        if (holder.titleView != null) {
            holder.titleView.setText(R.string.ad_recommend_default_app_name);
        }
        if (holder.descriptionView != null) {
            holder.descriptionView.setText(R.string.ad_recommend_default_app_description);
        }
        if (holder.downloadButton != null) {
            holder.downloadButton.setText(R.string.ad_download_btn_txt);
            holder.downloadButton.setOnClickListener(null);
        }

        if (holder.bannerView != null) {
            // Disk caching is turned off for these bundled drawables.
            Glide.with(ctx).load(R.drawable.ad_def_prompt_cover)
                    .diskCacheStrategy(DiskCacheStrategy.NONE).centerCrop().into(holder.bannerView);
        }
        if (holder.iconView != null) {
            Glide.with(ctx).load(R.drawable.ad_def_prompt_icon).asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.NONE).into(holder.iconView);
        }
        // Reads the context field at click time, so clicks do nothing once the ad is reset. Any
        // exception from startActivity, such as when no app can handle the intent, is dropped.
        View.OnClickListener downloadListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final Context ctx = context;
                if (ctx != null) {
                    Intent in = MarketUtils.getMarketIntent(ctx, ctx.getString(R.string.ad_recommend_default_app_pk));
                    if (in != null) {
                        try {
                            ctx.startActivity(in);
                        } catch (Exception e) {
                        }
                    }
                }
            }

        };

        // The whole fallback container and the download button open the same store page.
        if (holder.fbContainer != null) {
            holder.fbContainer.setOnClickListener(downloadListener);
        }
        if (holder.downloadButton != null) {
            holder.downloadButton.setOnClickListener(downloadListener);
        }
    }

    protected abstract String getAdType();

    /**
     * reset() clears context and listener, so the context is saved and put back around it. reset()
     * is virtual, so subclasses also drop their previous ad objects here.
     */
    public void load(AdEventCallback listener) {
        Context ctx = context;
        reset();
        context = ctx;

        this.listener = listener;

        loading = true;
        startTime = System.currentTimeMillis();

        opened = false;
        finished = false;
        loaded = false;
        lastLoadTime = Long.MAX_VALUE;

        // reset() removed any earlier post, so each instance has at most one pending timeout.
        if (getLoadTimeout() > 0 && timeoutTask != null) {
            handler.postDelayed(timeoutTask, getLoadTimeout());
        }

        if (this.listener != null) {
            this.listener.onChildLoadStarted(this);
        }
    }

    /**
     * Setting false leaves loading unchanged.
     */
    public void setFinished(boolean finished) {
        this.finished = finished;
        if (this.finished) {
            loading = false;
        }
    }

    public boolean isLoading() {
        return loading;
    }

    public void setForceReload(boolean forceReload) {
        this.forceReload = forceReload;
    }

    public boolean isFinished() {
        return finished;
    }

    public void setImpressionRecorded(boolean impressionRecorded) {
        this.impressionRecorded = impressionRecorded;
    }

    public void setPreloadEnabled(boolean preloadEnabled) {
        this.preloadEnabled = preloadEnabled;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setFillEnabled(boolean fillEnabled) {
        this.fillEnabled = fillEnabled;
    }

    public boolean hasAdUnitId() {
        return !TextUtils.isEmpty(adUnitId);
    }

    /**
     * Detaches the ad and cancels the timeout. loaded and finished keep their last values.
     */
    public void reset() {
        impressionRecorded = false;
        listener = null;
        context = null;
        if (timeoutTask != null) {
            handler.removeCallbacks(timeoutTask);
        }
    }

    /**
     * Reloads with the current listener, which is null if reset() has run since the last load.
     * Returns true when a load was started.
     */
    public boolean reloadIfStale() {
        if (opened || isFailed() || isExpired(System.currentTimeMillis())) {
            load(listener);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Ends the current load as success. The stamp starts the expiry clock, and finished is set
     * because the request has ended.
     */
    protected void finishLoad() {
        int delta = (int) (System.currentTimeMillis() - startTime);
        AdManager.notifySdkEvent(context, getAdType() + "_finish_loadtime", null, delta);

        lastLoadTime = System.currentTimeMillis();
        setFinished(true);
        loaded = true;
        if (timeoutTask != null) {
            handler.removeCallbacks(timeoutTask);
        }
        if (listener != null) {
            listener.onChildLoaded(this);
        }
    }

    /**
     * Any open clears the global AdManager.enabled. With forceReload set, a replacement load
     * starts at once with the same listener.
     */
    protected void handleOpened() {
        AdManager.enabled = false;
        opened = true;
        if (listener != null) {
            listener.onChildOpened(this);
        }
        if (forceReload) {
            load(listener);
        }
    }

    /**
     * False before the first request ends and while a load is running.
     */
    public boolean isFailed() {
        return finished && !loaded;
    }

    public boolean isImpressionRecorded() {
        return impressionRecorded;
    }

    @Override
    public String toString() {
        return name != null ? name : super.toString();
    }
}
