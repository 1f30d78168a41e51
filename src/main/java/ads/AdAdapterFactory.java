/*
 * Turns an integer ad type into a new ad adapter built from the context and placement id: 1 makes
 * AdMobBannerAd, 2 FacebookAdapter, 3 AdMobNativeAd and 4 MobVistaAdapter.
 */
package ads;

import android.content.Context;

import ads2.AdMobBannerAd;
import ads2.AdMobNativeAd;
import ads2.BaseAd;
import ads2.FacebookAdapter;
import ads2.MobVistaAdapter;

public class AdAdapterFactory {
    public BaseAd createAdapter(Context context, int adType, String placementId) {
        BaseAd adapter;
        switch (adType) {
            case 1:
                adapter = new AdMobBannerAd(context, placementId);
                break;

            case 2:
                adapter = new FacebookAdapter(context, placementId);
                break;

            case 3:
                adapter = new AdMobNativeAd(context, placementId);
                break;

            case 4:
                adapter = new MobVistaAdapter(context, placementId);
                break;

            // Any other type, 0 included, yields null, so callers must check the result.
            default:
                adapter = null;
                break;
        }
        return adapter;
    }
}
