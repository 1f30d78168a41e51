/*
 * Stores pending report records in SQLite and later uploads and deletes them. saveRecord inserts a
 * new record or updates an existing one, keyed by its uuid column, and gates this on config switch
 * 3. scheduleFlush starts a FlushTask, which calls flushRecords until it returns true. Each flush
 * pass reads matching rows, turns each row into one line with a section-3 header and current
 * device fields, and joins the lines with '\r'. It then encrypts and uploads them and deletes the
 * rows by uuid. Both public methods use the same singleton and its helper.
 */
package com.welriren.impl.report.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.welriren.device.DeviceInfo;
import com.welriren.impl.ReportConstants;
import com.welriren.impl.config.ConfigData;
import com.welriren.impl.config.ConfigManager;
import com.welriren.impl.http.HttpUploader;
import com.welriren.impl.report.ReportBuilder;
import com.welriren.impl.report.crypto.XorCipher;
import com.welriren.impl.task.TaskExecutor;
import com.welriren.impl.util.CodecUtils;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.UUID;

/**
 * 数据库业务层处理类
 *
 */
public class ReportDatabase {
	private static String tag = ReportConstants.REPORT_DATABASE_TAG;
	private static final String uploadUrl = ReportConstants.UPLOAD_URL;
	private static volatile ReportDatabase instance = null;
	private ReportDbHelper dbHelper;
	private Context context;

	/**
	 * With a null context, both context and dbHelper stay null for the life of the singleton,
	 * because only the first getInstance call builds it.
	 */
	private ReportDatabase(Context context) {
		if (context != null) {
			this.context = context.getApplicationContext();
			dbHelper = new ReportDbHelper(context);
		}
	}

	/**
	 * Double-checked locking on a volatile field; the context of later calls is ignored.
	 */
	public static ReportDatabase getInstance(Context context) {
		if (instance == null) {
			synchronized (ReportDatabase.class) {
				if (instance == null) {
					instance = new ReportDatabase(context);
				}
			}
		}
		return instance;
	}

	/**
	 * Nothing is written unless config switch 3 is on and values carries a non-empty uuid. Every
	 * failure, including a config lookup error, is only printed.
	 */
	public final void saveRecord(ContentValues values) {
		try {
			if (ConfigManager.getInstance(context).getConfig().switches.isEnabled(3)) {
				if (values != null) {
					String uuid = values.getAsString(ReportDbHelper.uuidColumn);
					if (!TextUtils.isEmpty(uuid)) {
						// Fetches only the row id column; a match means the record exists and is
						// updated in place, so saving the same uuid twice leaves one row.
						Cursor c = dbHelper.getReadableDatabase().query(ReportDbHelper.tableName, new String[]{ReportDbHelper.rowIdColumn}, ReportConstants.SELECTION_BY_UUID, new String[]{uuid}, null, null, null);
						if (c != null && c.moveToNext()) {
							c.close();
							String where = ReportConstants.SELECTION_BY_UUID;
							String[] whereArgs = {uuid};
							try {
								// An update sets only the columns present in values, so the
								// request id, create time and config columns written on insert are
								// kept.
								dbHelper.getReadableDatabase().update(ReportDbHelper.tableName, values, where, whereArgs);
							} catch (Throwable e) {
								e.printStackTrace();
							}
						} else {
							if (c != null) {
								c.close();
							}
							try {
								// On insert, the caller's ContentValues is filled in place with a
								// random request id, the current time in ms, the fixed value 21
								// for columnS, and the current config version and id.
								SQLiteDatabase db = dbHelper.getReadableDatabase();
								// 请求唯一标识
								values.put(ReportConstants.REQUEST_ID_COLUMN, UUID.randomUUID().toString());
								// 创建时间
								values.put(ReportDbHelper.createTimeColumn, System.currentTimeMillis());
								ConfigData config = ConfigManager.getInstance(context).getConfig();
								values.put(ReportDbHelper.columnS, 21);
								values.put(ReportDbHelper.columnT, config.configVersion);
								values.put(ReportDbHelper.columnU, config.configId);
								db.insert(ReportDbHelper.tableName, null, values);
							} catch (Throwable e) {
								e.printStackTrace();
							}
						}
					}
				}
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	/**
	 * A null or empty uuid flushes aged rows batch by batch; a non-empty uuid flushes that
	 * record's rows in one pass.
	 */
	public final void scheduleFlush(String uuid) {
		TaskExecutor.execute(new FlushTask(this, uuid));
	}

	/**
	 * Returns false only when a batch of aged rows was sent and fully deleted, which tells
	 * FlushTask to fetch the next batch. Every other outcome returns true.
	 */
	final boolean flushRecords(String uuid) {
		Cursor cursor = null;
		boolean successful = true;
		try {
			SQLiteDatabase db = dbHelper.getReadableDatabase();
			if (!TextUtils.isEmpty(uuid)) {
				cursor = db.query(ReportDbHelper.tableName, null, ReportConstants.SELECTION_BY_UUID, new String[]{uuid}, null, null, null);
			} else {
				// 未指定uuid时按时间查询
				long oneHourAgo = System.currentTimeMillis() - 3600000L;
				String[] selectionArgs = {String.valueOf(oneHourAgo)};
				// The cut-off is one hour back (3,600,000 ms): at a time of 10,000,000 ms the
				// argument is "6400000". BATCH_LIMIT caps the rows per pass.
				cursor = db.query(ReportDbHelper.tableName, null, ReportConstants.SELECTION_OLDER_THAN, selectionArgs, null, null, null, ReportConstants.BATCH_LIMIT);
			}

			if (cursor != null && cursor.getCount() > 0) {
				StringBuilder uploadData = new StringBuilder();
				ArrayList<String> uuids = new ArrayList<>();
				// Each row becomes a ReportRecord. Empty or null columns become "" except columnJ,
				// columnN and columnS, which get their own defaults.
				while (cursor.moveToNext()) {
					ReportRecord record = new ReportRecord();
					String rowId = cursor.getString(cursor.getColumnIndex(ReportDbHelper.rowIdColumn));
					if (TextUtils.isEmpty(rowId)) {
						// rowId为空
					}

					String eventName = cursor.getString(cursor.getColumnIndex(ReportDbHelper.eventNameColumn));
					if (TextUtils.isEmpty(eventName)) {
						eventName = "";
					}
					record.eventName = eventName;
					String columnUuid = cursor.getString(cursor.getColumnIndex(ReportDbHelper.uuidColumn));
					if (TextUtils.isEmpty(columnUuid)) {
						columnUuid = "";
					}
					record.uuid = columnUuid;
					String createTime = cursor.getString(cursor.getColumnIndex(ReportDbHelper.createTimeColumn));
					if (TextUtils.isEmpty(createTime)) {
						createTime = "";
					}
					record.createTime = createTime;
					String columnE = cursor.getString(cursor.getColumnIndex(ReportDbHelper.columnE));
					if (TextUtils.isEmpty(columnE)) {
						columnE = "";
					}
					record.columnE = columnE;
					String columnF = cursor.getString(cursor.getColumnIndex(ReportDbHelper.columnF));
					if (TextUtils.isEmpty(columnF)) {
						columnF = "";
					}
					record.columnF = columnF;
					String columnG = cursor.getString(cursor.getColumnIndex(ReportDbHelper.columnG));
					if (TextUtils.isEmpty(columnG)) {
						columnG = "";
					}
					record.columnG = columnG;
					String columnH = cursor.getString(cursor.getColumnIndex(ReportDbHelper.columnH));
					if (TextUtils.isEmpty(columnH)) {
						columnH = "";
					}
					record.columnH = columnH;
					String columnI = cursor.getString(cursor.getColumnIndex(ReportDbHelper.columnI));
					if (TextUtils.isEmpty(columnI)) {
						columnI = "";
					}
					record.columnI = columnI;
					String columnJ = cursor.getString(cursor.getColumnIndex(ReportDbHelper.columnJ));
					if (TextUtils.isEmpty(columnJ)) {
						columnJ = ReportConstants.DEFAULT_COLUMN_J;
					}
					record.columnJ = columnJ;
					String columnK = cursor.getString(cursor.getColumnIndex(ReportDbHelper.columnK));
					if (TextUtils.isEmpty(columnK)) {
						columnK = "";
					}
					record.columnK = columnK;
					String columnL = cursor.getString(cursor.getColumnIndex(ReportDbHelper.columnL));
					if (TextUtils.isEmpty(columnL)) {
						columnL = "";
					}
					record.columnL = columnL;
					String columnM = cursor.getString(cursor.getColumnIndex(ReportDbHelper.columnM));
					if (TextUtils.isEmpty(columnM)) {
						columnM = "";
					}
					record.columnM = columnM;
					String columnN = cursor.getString(cursor.getColumnIndex(ReportDbHelper.columnN));
					if (TextUtils.isEmpty(columnN)) {
						columnN = ReportConstants.DEFAULT_COLUMN_N;
					}
					record.columnN = columnN;
					String columnO = cursor.getString(cursor.getColumnIndex(ReportDbHelper.columnO));
					if (TextUtils.isEmpty(columnO)) {
						columnO = "";
					}
					record.columnO = columnO;
					String columnP = cursor.getString(cursor.getColumnIndex(ReportDbHelper.columnP));
					if (TextUtils.isEmpty(columnP)) {
						columnP = "";
					}
					record.columnP = columnP;
					String columnQ = cursor.getString(cursor.getColumnIndex(ReportDbHelper.columnQ));
					if (TextUtils.isEmpty(columnQ)) {
						columnQ = "";
					}
					record.columnQ = columnQ;
					String columnR = cursor.getString(cursor.getColumnIndex(ReportDbHelper.columnR));
					if (TextUtils.isEmpty(columnR)) {
						columnR = "";
					}
					record.columnR = columnR;
					String columnS = cursor.getString(cursor.getColumnIndex(ReportDbHelper.columnS));
					if (TextUtils.isEmpty(columnS)) {
						// "21" matches the value saveRecord writes on insert, so rows lacking it
						// upload the same value.
						columnS = "21";
					}
					record.columnS = columnS;
					String columnT = cursor.getString(cursor.getColumnIndex(ReportDbHelper.columnT));
					if (TextUtils.isEmpty(columnT)) {
						columnT = "";
					}
					record.columnT = columnT;
					String columnU = cursor.getString(cursor.getColumnIndex(ReportDbHelper.columnU));
					if (TextUtils.isEmpty(columnU)) {
						columnU = "";
					}
					record.columnU = columnU;
					String columnV = cursor.getString(cursor.getColumnIndex(ReportDbHelper.columnV));
					if (TextUtils.isEmpty(columnV)) {
						columnV = "";
					}
					record.columnV = columnV;
					String columnW = cursor.getString(cursor.getColumnIndex(ReportDbHelper.columnW));
					if (TextUtils.isEmpty(columnW)) {
						columnW = "";
					}
					record.columnW = columnW;
					String columnX = cursor.getString(cursor.getColumnIndex(ReportDbHelper.columnX));
					if (TextUtils.isEmpty(columnX)) {
						columnX = "";
					}
					record.columnX = columnX;
					String columnY = cursor.getString(cursor.getColumnIndex(ReportDbHelper.columnY));
					if (TextUtils.isEmpty(columnY)) {
						columnY = "";
					}
					record.columnY = columnY;
					String columnZ = cursor.getString(cursor.getColumnIndex(ReportDbHelper.columnZ));
					// A value equal to EMPTY_MARKER is also sent as an empty field.
					if (TextUtils.isEmpty(columnZ) || ReportConstants.EMPTY_MARKER.equals(columnZ)) {
						columnZ = "";
					}
					record.columnZ = columnZ;

					// Device fields come from the time of the flush, not of the save. Each line is
					// a section-3 header, those fields and the record text.
					String recordData = record.toString();
					StringBuffer reportBuf = new StringBuffer();
					ReportBuilder.appendSectionHeader(reportBuf, 3);
					ReportBuilder.appendDeviceInfo(context, reportBuf);
					uploadData.append(reportBuf.append(recordData).toString()).append('\r');
					uuids.add(record.uuid);
				}

				cursor.close();
				if (!TextUtils.isEmpty(uploadData.toString())) {
					// Drops the trailing '\r' left by the loop, so "A\rB\r" becomes "A\rB".
					uploadData.deleteCharAt(uploadData.length() - 1);
				}

				boolean hasNetwork = DeviceInfo.isNetworkAvailable(context);
				// Without a network, the rows stay in the table and the pass ends with true, so a
				// later flush has to pick them up.
				if (!hasNetwork) {
					// If network is not available
					return true;
				} else {
					try {
						if (!TextUtils.isEmpty(uploadData.toString())) {
							String data = uploadData.toString();
							// Uses the same encoding chain as ReportSendTask, but with UPLOAD_KEY
							// and uploadUrl; the upload is skipped when switch 3 is off.
							if (ConfigManager.getInstance(context).getConfig().switches.isEnabled(3)) {
								String encoded = XorCipher.encrypt(URLEncoder.encode(data, ReportConstants.CHARSET), ReportConstants.UPLOAD_KEY);
								// When encrypt returns null, the CodecUtils step is skipped and
								// null goes to the uploader.
								if (encoded != null) {
									encoded = CodecUtils.encode(encoded.getBytes());
								}
								new HttpUploader().upload(uploadUrl, encoded);
							}
						}

						// 删除数据
						boolean deleteSuccessful = true;
						// Deletion runs after the upload branch whether or not it sent anything. A
						// delete removes every row with that uuid, so two batch rows sharing a
						// uuid make the second delete return 0, which marks the pass unsuccessful.
						for (int i = 0; i < uuids.size(); i++) {
							int rowCount = db.delete(ReportDbHelper.tableName, ReportConstants.SELECTION_BY_UUID, new String[]{uuids.get(i)});
							if (rowCount <= 0) {
								deleteSuccessful = false;
							}
						}
						// Stops when nothing was built, when any delete removed no row, or when
						// one uuid was asked for; only an aged batch that was fully deleted
						// continues.
						if (TextUtils.isEmpty(uploadData.toString()) || !deleteSuccessful || !TextUtils.isEmpty(uuid)) {
							// 无需继续刷新
							return true;
						}
						return false;
					} catch (Throwable e) {
						// A throw from the upload or delete ends the flush with true, leaving any
						// undeleted rows for a later call.
						e.printStackTrace();
						return true;
					}
				}
			} else {
				// No matching rows means there is nothing to do, so FlushTask stops.
				return true;
			}
		} catch (Throwable e) {
			e.printStackTrace();
			// Errors in the query or row reading also end the loop with true.
			successful = true;
		} finally {
			// Closes the cursor when a throw came before the close in the success path.
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
		return successful;
	}
}
