package com.welriren.impl.util;

import android.content.Context;
import android.util.Base64;

import com.welriren.device.DeviceInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formatting and encoding helpers for the reports.
 */
public final class CodecUtils {

	/**
	 * The time as "yyyy-MM-dd HH:mm:ss" in the default time zone.
	 */
	public static String formatTime(long millis) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(millis));
	}

	/**
	 * Base64, on one line.
	 */
	public static String encode(byte[] data) {
		return Base64.encodeToString(data, Base64.NO_WRAP);
	}

	/**
	 * The header value of a ping: app id "/" app version.
	 */
	public static String getHeaderValue(Context context) {
		return DeviceInfo.getAppId(context) + "/" + DeviceInfo.getAppVersion(context);
	}
}
