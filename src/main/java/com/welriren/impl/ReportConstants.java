/*
 * Gathers the string constants the report module shares: server endpoints, transport keys,
 * separators, log tags and the SQLite table layout. The CREATE and ALTER pieces hold only the SQL
 * that goes between names, so they form valid statements only when interleaved with the table and
 * column names in schema order. Renaming a column or changing a piece here changes the schema that
 * existing databases must match.
 */
package com.welriren.impl;

/**
 * Names, keys and settings of the report module.
 */
public final class ReportConstants {
	/** Base address of the report and upload server. */
	private static final String SERVER = System.getProperty("welriren.server", "http://127.0.0.1:8765");
	/**
	 * Both endpoints derive from SERVER, which is read once when the class loads, so setting the
	 * welriren.server property after that has no effect.
	 */
	public static final String REPORT_URL = SERVER + "/report";
	public static final String UPLOAD_URL = SERVER + "/upload";

	/** Keys of the XorCipher transport encoding. */
	public static final String ENCRYPTION_KEY = "welriren-report";
	public static final String UPLOAD_KEY = "welriren-upload";

	/**
	 * Agrees with the Content-Type header of HttpUploader, which is fixed to UTF-8.
	 */
	public static final String CHARSET = "UTF-8";

	/** Field separators of a report line. */
	public static final String SEPARATOR = "|";
	/**
	 * All three separators equal "|", so a line's fields are told apart by position only, and a
	 * "|" inside a value adds an extra field.
	 */
	public static final String EVENT_VALUE_SEPARATOR = "|";
	public static final String TIMESTAMP_SEPARATOR = "|";
	public static final String PREFIX_A = "a";
	public static final String PREFIX_B = "b";

	/** Ping request. */
	public static final String REQUEST_METHOD = "GET";
	/**
	 * Pairs with CodecUtils.getHeaderValue, which forms the ping's value as app id "/" app
	 * version, for example "com.example/1.2".
	 */
	public static final String REQUEST_HEADER_NAME = "User-Agent";

	/** Log tags. */
	public static final String REPORT_DATABASE_TAG = "ReportDatabase";
	public static final String NETWORK_REPORTER_TAG = "NetworkReporter";
	public static final String URL_PING_TAG = "UrlPingTask";

	/** Database and columns. */
	public static final String DB_NAME = "welriren_report.db";
	/**
	 * CREATE_SQL_PART_1 is followed by this name, and the columns below follow in schema order.
	 */
	public static final String TABLE_NAME = "records";
	public static final String COLUMN_EVENT_NAME = "event_name";
	public static final String COLUMN_UUID = "uuid";
	public static final String COLUMN_CREATE_TIME = "create_time";
	/**
	 * Columns E to Z keep their letter names, and ReportRecord has a field of the same letter for
	 * each, columnE to columnZ.
	 */
	public static final String COLUMN_E = "col_e";
	public static final String COLUMN_F = "col_f";
	public static final String COLUMN_G = "col_g";
	public static final String COLUMN_H = "col_h";
	public static final String COLUMN_I = "col_i";
	public static final String COLUMN_J = "col_j";
	public static final String COLUMN_K = "col_k";
	public static final String COLUMN_L = "col_l";
	public static final String COLUMN_M = "col_m";
	public static final String COLUMN_N = "col_n";
	public static final String COLUMN_O = "col_o";
	public static final String COLUMN_P = "col_p";
	public static final String COLUMN_Q = "col_q";
	public static final String COLUMN_R = "col_r";
	public static final String COLUMN_S = "col_s";
	public static final String COLUMN_T = "col_t";
	public static final String COLUMN_U = "col_u";
	public static final String COLUMN_V = "col_v";
	public static final String COLUMN_W = "col_w";
	public static final String COLUMN_X = "col_x";
	public static final String COLUMN_Y = "col_y";
	public static final String COLUMN_Z = "col_z";
	/** A request id of its own (not the caller's uuid), written on insert only; nothing reads it. */
	public static final String REQUEST_ID_COLUMN = "request_id";
	/**
	 * Under AUTOINCREMENT, ids only grow, so ascending _id follows insertion order.
	 */
	public static final String ROW_ID_COLUMN = "_id";

	/**
	 * Both defaults are kept as the text "0", not as a number.
	 */
	public static final String DEFAULT_COLUMN_J = "0";
	public static final String DEFAULT_COLUMN_N = "0";
	/** A stored column Z with this value is sent empty. */
	public static final String EMPTY_MARKER = "null";

	/** Selections, with their values as parameters. */
	public static final String SELECTION_BY_UUID = COLUMN_UUID + "=?";
	/**
	 * Matches rows whose create_time compares below the bound value, so that value must have the
	 * same form as the stored times.
	 */
	public static final String SELECTION_OLDER_THAN = COLUMN_CREATE_TIME + "<?";
	/** Rows per flush batch (passed as the query's limit). */
	public static final String BATCH_LIMIT = "20";

	/** CREATE TABLE, in the column order of ReportDbHelper. */
	public static final String CREATE_SQL_PART_1 = "CREATE TABLE IF NOT EXISTS ";
	/**
	 * Parts 3 to 28 each end one column with its type and a comma, and part 29 ends the last
	 * column and closes the statement. That gives 27 pieces, matching the 27 column names above.
	 * Part 6 is the only INTEGER among the first 26.
	 */
	public static final String CREATE_SQL_PART_2 = " (";
	public static final String CREATE_SQL_PART_3 = " TEXT, ";
	public static final String CREATE_SQL_PART_4 = " TEXT, ";
	public static final String CREATE_SQL_PART_5 = " TEXT, ";
	public static final String CREATE_SQL_PART_6 = " INTEGER, ";
	public static final String CREATE_SQL_PART_7 = " TEXT, ";
	public static final String CREATE_SQL_PART_8 = " TEXT, ";
	public static final String CREATE_SQL_PART_9 = " TEXT, ";
	public static final String CREATE_SQL_PART_10 = " TEXT, ";
	public static final String CREATE_SQL_PART_11 = " TEXT, ";
	public static final String CREATE_SQL_PART_12 = " TEXT, ";
	public static final String CREATE_SQL_PART_13 = " TEXT, ";
	public static final String CREATE_SQL_PART_14 = " TEXT, ";
	public static final String CREATE_SQL_PART_15 = " TEXT, ";
	public static final String CREATE_SQL_PART_16 = " TEXT, ";
	public static final String CREATE_SQL_PART_17 = " TEXT, ";
	public static final String CREATE_SQL_PART_18 = " TEXT, ";
	public static final String CREATE_SQL_PART_19 = " TEXT, ";
	public static final String CREATE_SQL_PART_20 = " TEXT, ";
	public static final String CREATE_SQL_PART_21 = " TEXT, ";
	public static final String CREATE_SQL_PART_22 = " TEXT, ";
	public static final String CREATE_SQL_PART_23 = " TEXT, ";
	public static final String CREATE_SQL_PART_24 = " TEXT, ";
	public static final String CREATE_SQL_PART_25 = " TEXT, ";
	public static final String CREATE_SQL_PART_26 = " TEXT, ";
	public static final String CREATE_SQL_PART_27 = " TEXT, ";
	public static final String CREATE_SQL_PART_28 = " TEXT, ";
	/**
	 * Whichever column is placed last becomes the autoincrement key.
	 */
	public static final String CREATE_SQL_PART_29 = " INTEGER PRIMARY KEY AUTOINCREMENT)";

	/** ALTER TABLE ... ADD COLUMN ... TEXT, for versions 1 and 2. */
	public static final String UPGRADE_1_PART_1 = "ALTER TABLE ";
	/**
	 * Each version has two statements, pieces 1 to 3 and pieces 4 to 6, with the table name after
	 * the first piece and the column name after the second. Rows that exist before the upgrade
	 * read null in the added columns, since ADD COLUMN here gives no default.
	 */
	public static final String UPGRADE_1_PART_2 = " ADD COLUMN ";
	public static final String UPGRADE_1_PART_3 = " TEXT";
	public static final String UPGRADE_1_PART_4 = "ALTER TABLE ";
	public static final String UPGRADE_1_PART_5 = " ADD COLUMN ";
	public static final String UPGRADE_1_PART_6 = " TEXT";
	public static final String UPGRADE_2_PART_1 = "ALTER TABLE ";
	public static final String UPGRADE_2_PART_2 = " ADD COLUMN ";
	public static final String UPGRADE_2_PART_3 = " TEXT";
	public static final String UPGRADE_2_PART_4 = "ALTER TABLE ";
	public static final String UPGRADE_2_PART_5 = " ADD COLUMN ";
	public static final String UPGRADE_2_PART_6 = " TEXT";
}
