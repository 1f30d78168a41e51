/*
 * Writes the shared prefix of every upload line into a caller's StringBuffer. appendSectionHeader
 * writes a fixed marker and a section type. appendDeviceInfo then adds the time, device, app and
 * system fields, each followed by the separator, so callers append their own payload after both.
 */
package com.welriren.impl.report;

import android.content.Context;
import android.os.Build;

import com.welriren.device.DeviceInfo;
import com.welriren.impl.ReportConstants;
import com.welriren.impl.util.BuildConstants;
import com.welriren.impl.util.CodecUtils;
import com.welriren.impl.util.DeviceIdUtils;

/**
 * 上报数据组装类
 *
 */
public final class ReportBuilder {
	private static String separator = ReportConstants.SEPARATOR;

	public static void appendDeviceInfo(Context context, StringBuffer reportBuf) {
		reportBuf.append(CodecUtils.formatTime(System.currentTimeMillis()));
		reportBuf.append(separator);
		reportBuf.append(DeviceIdUtils.getDeviceId(context));
		reportBuf.append(separator);

		// StringBuffer.append writes the text "null" for a null String, so a missing subscriber id
		// becomes an empty field instead.
		String subscriberId = DeviceIdUtils.getSubscriberId(context);
		if (subscriberId == null) {
			subscriberId = "";
		}
		reportBuf.append(subscriberId);
		reportBuf.append(separator);
		reportBuf.append(DeviceInfo.getAppId(context));
		reportBuf.append(separator);
		reportBuf.append(DeviceInfo.getChannelId(context));
		reportBuf.append(separator);
		reportBuf.append(DeviceInfo.getAppVersion(context));
		reportBuf.append(separator);
		reportBuf.append(DeviceInfo.getModel());
		reportBuf.append(separator);
		reportBuf.append(Build.VERSION.SDK_INT);
		reportBuf.append(separator);
		reportBuf.append(Build.VERSION.RELEASE);
		reportBuf.append(separator);
		reportBuf.append(DeviceInfo.getLanguage(context));
		reportBuf.append(separator);
		reportBuf.append(DeviceInfo.getNetworkType(context));
		reportBuf.append(separator);
		reportBuf.append(154);
		reportBuf.append(separator);
		reportBuf.append(BuildConstants.BUILD_ID);
		reportBuf.append(separator);
		// The second separator leaves an empty field after the build id, so the caller's payload
		// starts one field later.
		reportBuf.append(separator);
	}

	/**
	 * ReportSendTask passes 4 and ReportDatabase.flushRecords passes 3, so the same prefix carries
	 * a different section type.
	 */
	public static void appendSectionHeader(StringBuffer reportBuf, int sectionType) {
		reportBuf.append(79);
		reportBuf.append(separator);
		reportBuf.append(sectionType);
		reportBuf.append(separator);
	}
}
