/*
 * SQLiteOpenHelper for a single pending-report table. The column names come from ReportConstants
 * and are shared with ReportDatabase, and the create statement is assembled once from those names.
 * Schema version 3 goes to the platform, which calls onCreate for a new database and onUpgrade
 * when an older stored version is found.
 */
package com.welriren.impl.report.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.welriren.impl.ReportConstants;

/**
 * 数据库处理
 *
 */
public final class ReportDbHelper extends SQLiteOpenHelper {
	private static final String dbName = ReportConstants.DB_NAME;
	/**
	 * Public column names are the keys ReportDatabase uses in ContentValues, selections and cursor
	 * lookups, so changing one here changes both the schema and every read and write.
	 */
	public static final String tableName = ReportConstants.TABLE_NAME;
	static final String eventNameColumn = ReportConstants.COLUMN_EVENT_NAME;
	public static final String uuidColumn = ReportConstants.COLUMN_UUID;
	public static final String createTimeColumn = ReportConstants.COLUMN_CREATE_TIME;
	public static final String columnE = ReportConstants.COLUMN_E;
	public static final String columnF = ReportConstants.COLUMN_F;
	public static final String columnG = ReportConstants.COLUMN_G;
	public static final String columnH = ReportConstants.COLUMN_H;
	public static final String columnI = ReportConstants.COLUMN_I;
	public static final String columnJ = ReportConstants.COLUMN_J;
	public static final String columnK = ReportConstants.COLUMN_K;
	public static final String columnL = ReportConstants.COLUMN_L;
	public static final String columnM = ReportConstants.COLUMN_M;
	public static final String columnN = ReportConstants.COLUMN_N;
	public static final String columnO = ReportConstants.COLUMN_O;
	public static final String columnP = ReportConstants.COLUMN_P;
	public static final String columnQ = ReportConstants.COLUMN_Q;
	public static final String columnR = ReportConstants.COLUMN_R;
	public static final String columnS = ReportConstants.COLUMN_S;
	public static final String columnT = ReportConstants.COLUMN_T;
	public static final String columnU = ReportConstants.COLUMN_U;
	public static final String columnV = ReportConstants.COLUMN_V;
	public static final String columnW = ReportConstants.COLUMN_W;
	public static final String columnX = ReportConstants.COLUMN_X;
	public static final String columnY = ReportConstants.COLUMN_Y;
	public static final String columnZ = ReportConstants.COLUMN_Z;
	/**
	 * Private here, while ReportDatabase writes this column through
	 * ReportConstants.REQUEST_ID_COLUMN directly.
	 */
	private static String requestIdColumn = ReportConstants.REQUEST_ID_COLUMN;
	public static final String rowIdColumn = ReportConstants.ROW_ID_COLUMN;
	/**
	 * Must stay below all the column fields, since static fields initialize in textual order and a
	 * name declared later would still be null here. The column order in the table follows this
	 * concatenation, not the field order.
	 */
	private static final String createTableSql = ReportConstants.CREATE_SQL_PART_1 + tableName + ReportConstants.CREATE_SQL_PART_2 + eventNameColumn + ReportConstants.CREATE_SQL_PART_3 + columnE + ReportConstants.CREATE_SQL_PART_4 + uuidColumn + ReportConstants.CREATE_SQL_PART_5 + createTimeColumn + ReportConstants.CREATE_SQL_PART_6 + columnF + ReportConstants.CREATE_SQL_PART_7 + columnK + ReportConstants.CREATE_SQL_PART_8 + columnL + ReportConstants.CREATE_SQL_PART_9 + columnG + ReportConstants.CREATE_SQL_PART_10 + columnH + ReportConstants.CREATE_SQL_PART_11 + columnJ + ReportConstants.CREATE_SQL_PART_12 + columnI + ReportConstants.CREATE_SQL_PART_13 + columnP + ReportConstants.CREATE_SQL_PART_14 + columnM + ReportConstants.CREATE_SQL_PART_15 + columnO + ReportConstants.CREATE_SQL_PART_16 + columnR + ReportConstants.CREATE_SQL_PART_17 + columnN + ReportConstants.CREATE_SQL_PART_18 + columnQ + ReportConstants.CREATE_SQL_PART_19 + columnS + ReportConstants.CREATE_SQL_PART_20 + columnT + ReportConstants.CREATE_SQL_PART_21 + columnU + ReportConstants.CREATE_SQL_PART_22 + columnV + ReportConstants.CREATE_SQL_PART_23 + columnW + ReportConstants.CREATE_SQL_PART_24 + columnX + ReportConstants.CREATE_SQL_PART_25 + columnY + ReportConstants.CREATE_SQL_PART_26 + columnZ + ReportConstants.CREATE_SQL_PART_27 + requestIdColumn + ReportConstants.CREATE_SQL_PART_28 + rowIdColumn + ReportConstants.CREATE_SQL_PART_29;

	ReportDbHelper(Context context) {
		// Version 3 is the step after the last case in onUpgrade; raising it without a matching
		// case leaves existing tables as they are.
		super(context, dbName, null, 3);
	}

	@Override
	public final void onCreate(SQLiteDatabase db) {
		// Runs only for a new database, so it creates the full current schema, including the
		// columns that onUpgrade adds to older ones.
		db.execSQL(createTableSql);
	}

	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Case 1 has no break, so a version-1 database runs the columnX and columnY statements and
		// then falls into case 2 for columnZ and the request id column. A version-2 database runs
		// only the second pair.
		switch (oldVersion) {
			case 1:
				db.execSQL(ReportConstants.UPGRADE_1_PART_1 + tableName + ReportConstants.UPGRADE_1_PART_2 + columnX + ReportConstants.UPGRADE_1_PART_3);
				db.execSQL(ReportConstants.UPGRADE_1_PART_4 + tableName + ReportConstants.UPGRADE_1_PART_5 + columnY + ReportConstants.UPGRADE_1_PART_6);

			case 2:
				db.execSQL(ReportConstants.UPGRADE_2_PART_1 + tableName + ReportConstants.UPGRADE_2_PART_2 + columnZ + ReportConstants.UPGRADE_2_PART_3);
				db.execSQL(ReportConstants.UPGRADE_2_PART_4 + tableName + ReportConstants.UPGRADE_2_PART_5 + requestIdColumn + ReportConstants.UPGRADE_2_PART_6);
				// Any other old version, including 3, matches no case and runs nothing.
				break;
		}
	}
}
