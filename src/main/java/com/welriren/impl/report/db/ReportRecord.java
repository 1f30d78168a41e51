/*
 * Holds one stored report row as strings, one field per table column except request_id and _id,
 * and renders it as a single "|"-joined line in schema order for upload.
 */
package com.welriren.impl.report.db;

import com.welriren.impl.ReportConstants;

/**
 * One stored record, as flushed to the upload server.
 */
final class ReportRecord {
	String eventName;
	String uuid;
	String createTime;
	String columnE;
	String columnF;
	String columnG;
	String columnH;
	String columnI;
	String columnJ;
	String columnK;
	String columnL;
	String columnM;
	String columnN;
	String columnO;
	String columnP;
	String columnQ;
	String columnR;
	String columnS;
	String columnT;
	String columnU;
	String columnV;
	String columnW;
	String columnX;
	String columnY;
	String columnZ;

	/**
	 * The fields, joined with ReportConstants.SEPARATOR.
	 */
	@Override
	public String toString() {
		String sep = ReportConstants.SEPARATOR;
		// A null field appears as the text "null" through string concatenation, so every line has
		// 25 fields and 24 separators whatever the content.
		return eventName + sep + uuid + sep + createTime + sep + columnE + sep + columnF + sep + columnG
				+ sep + columnH + sep + columnI + sep + columnJ + sep + columnK + sep + columnL + sep + columnM
				+ sep + columnN + sep + columnO + sep + columnP + sep + columnQ + sep + columnR + sep + columnS
				+ sep + columnT + sep + columnU + sep + columnV + sep + columnW + sep + columnX + sep + columnY
				+ sep + columnZ;
	}
}
