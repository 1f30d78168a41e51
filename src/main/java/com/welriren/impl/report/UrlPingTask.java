/*
 * Requests a URL on the shared executor and treats only HTTP 200 as success. It makes up to three
 * attempts back to back, with no delay between them.
 */
package com.welriren.impl.report;

import android.content.Context;

import com.welriren.impl.ReportConstants;
import com.welriren.impl.task.TaskExecutor;
import com.welriren.impl.util.CodecUtils;

import java.net.HttpURLConnection;
import java.net.URL;

public final class UrlPingTask implements Runnable {
	private static String tag = ReportConstants.URL_PING_TAG;
	private String url;
	private Context context;

	private UrlPingTask(Context context, String url) {
		this.url = url;
		this.context = context;
	}

	public static void submit(Context context, String url) {
		TaskExecutor.execute(new UrlPingTask(context, url));
	}

	/**
	 * 连接上报，重试三次
	 */
	@Override
	public final void run() {
		int retryCount = 3;
		for (int retry = 0; retry < retryCount; retry++) {
			if (pingUrl()) {
				break;
			}
		}
	}

	/**
	 * Returns true only for status 200. Any other code or any exception, including a connect
	 * timeout of 60 s or a read timeout of 180 s, counts as a failed attempt.
	 */
	private boolean pingUrl() {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setUseCaches(false);
			conn.setConnectTimeout(60000);
			conn.setReadTimeout(180000);
			conn.setRequestMethod(ReportConstants.REQUEST_METHOD);
			conn.setRequestProperty(ReportConstants.REQUEST_HEADER_NAME, CodecUtils.getHeaderValue(context));
			int responseCode = conn.getResponseCode();
			return responseCode == HttpURLConnection.HTTP_OK;
		} catch (Exception e) {
			return false;
		} finally {
			// Disconnecting on every path, success or failure, releases the connection before the
			// next attempt.
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
