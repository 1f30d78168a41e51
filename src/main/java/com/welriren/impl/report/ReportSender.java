/*
 * Entry point for an immediate event report: submit wraps its arguments in a ReportSendTask and
 * hands it to TaskExecutor.
 */
package com.welriren.impl.report;

import android.content.Context;

import com.welriren.impl.ReportConstants;
import com.welriren.impl.task.TaskExecutor;

/**
 * 上报核心逻辑处理
 *
 */
public final class ReportSender {
	private static String firstPrefix = ReportConstants.PREFIX_A;
	private static String secondPrefix = ReportConstants.PREFIX_B;
	/**
	 * Package-private so ReportSendTask can read the upload target.
	 */
	static String reportUrl = ReportConstants.REPORT_URL;

	public static void submit(Context context, String eventName, String eventValue, long ts) {
		TaskExecutor.execute(new ReportSendTask(context, eventName, eventValue, ts));
	}
}
