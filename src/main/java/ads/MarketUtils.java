package ads;

import android.annotation.TargetApi;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import java.util.List;

/**
 * app market utils 
 */
public class MarketUtils {

    /**
     * get market intent, requires a network connection
     */
    public static Intent getMarketIntent(Context context, String pkgName) {
        // Returns null when no network is connected.
        return buildMarketIntent(context, pkgName, true);
    }

    public static Intent buildMarketIntent(
            Context context,
            String pkgName,
            boolean checkConnected) {
        if (checkConnected) {
            // 判断是否有网络连接
            boolean hasNet = isNetworkConnected(context);
            if (!hasNet) {
                return null;
            }

        }
        // A null package name falls back to the calling app's own package.
        String packageName = (pkgName == null) ? context.getPackageName() : pkgName;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        // Starts the activity in a new task, since the context need not be an activity, and clears
        // any activities above an existing instance of it.
        intent.setFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        PackageManager manager = context.getPackageManager();
        // If com.android.vending is not among the resolvers, the intent stays implicit and is
        // still returned, even when nothing can handle it.
        List<ResolveInfo> list = manager.queryIntentActivities(intent, 0);
        for (ResolveInfo info : list) {
            if (TextUtils.equals(info.activityInfo.applicationInfo.packageName, "com.android.vending")) {
                intent.setComponent(new ComponentName(info.activityInfo.applicationInfo.packageName,
                        info.activityInfo.name));
                break;
            }
        }
        return intent;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(
                Context.CONNECTIVITY_SERVICE);
        boolean hasNet = false;
        // From Lollipop on, any connected network other than a VPN counts; a VPN on its own does
        // not.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Network[] networks = manager.getAllNetworks();
            for (Network network : networks) {
                NetworkInfo netInfo = manager.getNetworkInfo(network);
                if (netInfo != null && netInfo.getType() != ConnectivityManager.TYPE_VPN && netInfo.getState().equals(NetworkInfo.State.CONNECTED)) {
                    hasNet = true;
                    break;
                }
            }
        } else {
            // On older devices any connected network counts, VPN included, and a missing manager
            // or info array yields false.
            if (manager != null) {
                NetworkInfo[] infos = manager.getAllNetworkInfo();
                if (infos == null) return false;
                for (NetworkInfo ni : infos) {
                    if (ni.isConnected()) {
                        hasNet = true;
                        break;
                    }
                }
            }
        }
        return hasNet;
    }
}
