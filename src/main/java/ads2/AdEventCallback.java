package ads2;

/**
 * Listener of an ad source: load started, load ended with an ad, load failed, ad opened.
 */
public interface AdEventCallback {
    void onChildLoadStarted(BaseAd ad);
    void onChildLoaded(BaseAd ad);
    void onChildFailed(BaseAd ad, Object code, String msg);
    void onChildOpened(BaseAd ad);
}
