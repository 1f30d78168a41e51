/*
 * Background job that sends one event at once. It builds a section-4 line with device fields and
 * the event, URL-encodes it, XOR-encrypts it to Base64, encodes those bytes with CodecUtils and
 * uploads the result to ReportSender.reportUrl.
 */
package com.welriren.impl.report;

import android.content.Context;

import com.welriren.impl.ReportConstants;
import com.welriren.impl.http.HttpUploader;
import com.welriren.impl.report.crypto.XorCipher;
import com.welriren.impl.util.CodecUtils;

import java.net.URLEncoder;

final class ReportSendTask implements Runnable {
	private Context context;
	private String eventName;
	private String eventValue;
	private long timestamp;

	ReportSendTask(Context context, String eventName, String eventValue, long ts) {
		this.context = context;
		this.eventName = eventName;
		this.eventValue = eventValue;
		this.timestamp = ts;
	}

	@Override
	public final void run() {
		try {
			StringBuffer reportBuf = new StringBuffer();

			ReportBuilder.appendSectionHeader(reportBuf, 4);
			ReportBuilder.appendDeviceInfo(context, reportBuf);
			reportBuf.append(eventName).append(ReportConstants.EVENT_VALUE_SEPARATOR).append(eventValue)
					.append(ReportConstants.TIMESTAMP_SEPARATOR).append(timestamp);

			String encrypted = XorCipher.encrypt(URLEncoder.encode(reportBuf.toString(), ReportConstants.CHARSET), ReportConstants.ENCRYPTION_KEY);
			String encoded = CodecUtils.encode(encrypted.getBytes());

			new HttpUploader().upload(ReportSender.reportUrl, encoded);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
