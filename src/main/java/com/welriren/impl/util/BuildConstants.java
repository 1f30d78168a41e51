package com.welriren.impl.util;

/**
 * Build facts sent with each report.
 */
public final class BuildConstants {
	public static final String BUILD_ID = "1";
}
