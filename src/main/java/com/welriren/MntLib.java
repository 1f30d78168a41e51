package com.welriren;

import android.content.Context;

import com.welriren.impl.report.db.ReportDatabase;

/**
 * Entry point: keeps the application context and the channel type, and flushes stored records.
 */
public final class MntLib {
	private static Context appContext;
	private static String channelType;

	public static void init(Context context, String type) {
		appContext = context.getApplicationContext();
		channelType = type;
		ReportDatabase.getInstance(appContext).scheduleFlush(null);
	}

	/**
	 * The type given to init, or null before it.
	 */
	public static String getType() {
		return channelType;
	}
}
