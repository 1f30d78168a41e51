/*
 * Reads device, app and current-network facts for report fields, with no state shared between
 * calls. The network and version lookups catch exceptions and fall back to null, "" or "none"
 * instead of throwing.
 */
package com.welriren.device;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.welriren.MntLib;

/**
 * Device, app and network facts for the reports.
 */
public final class DeviceInfo {

	/**
	 * An exception from the service lookup, such as a SecurityException, yields null, so callers
	 * treat it as having no network.
	 */
	private static NetworkInfo activeNetwork(Context context) {
		try {
			ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			return cm == null ? null : cm.getActiveNetworkInfo();
		} catch (Exception e) {
			return null;
		}
	}

	public static boolean isNetworkAvailable(Context context) {
		NetworkInfo info = activeNetwork(context);
		// A network that exists but is still connecting counts as unavailable.
		return info != null && info.isConnected();
	}

	public static String getAppId(Context context) {
		return context.getPackageName();
	}

	/**
	 * The type given to MntLib.init, empty before it.
	 */
	public static String getChannelId(Context context) {
		String type = MntLib.getType();
		return type == null ? "" : type;
	}

	public static String getAppVersion(Context context) {
		try {
			// A missing package and a null version name both give "", so this field is never null.
			String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
			return name == null ? "" : name;
		} catch (Exception e) {
			return "";
		}
	}

	public static String getModel() {
		return Build.MODEL;
	}

	public static String getLanguage(Context context) {
		return context.getResources().getConfiguration().locale.getLanguage();
	}

	/**
	 * The active network's type name (e.g. WIFI, MOBILE), or "none".
	 */
	public static String getNetworkType(Context context) {
		NetworkInfo info = activeNetwork(context);
		// A disconnected network reports "none", the same as an absent one, which matches
		// isNetworkAvailable.
		String name = info == null || !info.isConnected() ? null : info.getTypeName();
		return name == null ? "none" : name;
	}
}
