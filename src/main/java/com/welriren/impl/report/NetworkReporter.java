/*
 * Process-wide singleton that hands a URL to UrlPingTask for a background request, but only while
 * the device reports a network.
 */
package com.welriren.impl.report;

import android.content.Context;

import com.welriren.device.DeviceInfo;
import com.welriren.impl.ReportConstants;

/**
 * 联网结果上报
 *
 */
public class NetworkReporter {
	private static String tag = ReportConstants.NETWORK_REPORTER_TAG;
	private static volatile NetworkReporter instance = null;
	private Context context;

	private NetworkReporter(Context context) {
		this.context = context.getApplicationContext();
	}

	/**
	 * Double-checked locking on a volatile field; only the first call's context is kept, and later
	 * contexts are ignored.
	 */
	public static NetworkReporter getInstance(Context context) {
		if (instance == null) {
			synchronized (NetworkReporter.class) {
				if (instance == null) {
					instance = new NetworkReporter(context);
				}
			}
		}
		return instance;
	}

	public final void report(String url) {
		if (DeviceInfo.isNetworkAvailable(context)) {
			UrlPingTask.submit(context, url);
		}
	}
}
