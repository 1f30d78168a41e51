/*
 * Tests ReportDatabase against real SQLite storage and a local ReportServer on port 8765. Saving
 * by uuid inserts or updates one row, saving is skipped when switch bit 3 is off or the uuid is
 * empty or null, and flushing sends rows and deletes only those sent. A version 1 schema is
 * upgraded in place. Each test clears the database singleton, opens its own ReportDbHelper to read
 * and write the table directly, and starts the server. tearDown stops the server, closes the
 * helper and restores the switch mask to all bits.
 */
package com.welriren.impl.report.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.welriren.impl.ReportConstants;
import com.welriren.impl.config.ConfigManager;
import com.welriren.impl.task.TaskExecutor;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import reportserver.ReportServer;

/** Records are saved by uuid, flushed to the upload server and deleted once sent. */
@RunWith(RobolectricTestRunner.class)
public class ReportDatabaseTest {
	private Application app;
	private ReportDatabase db;
	private ReportDbHelper helper;
	private ReportServer server;

	@Before
	public void setUp() throws Exception {
		Field instance = ReportDatabase.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
		app = RuntimeEnvironment.getApplication();
		db = ReportDatabase.getInstance(app);
		helper = new ReportDbHelper(app);
		server = ReportServer.start(8765);
	}

	@After
	public void tearDown() {
		server.stop();
		helper.close();
		ConfigManager.getInstance(app).getConfig().switches.mask = -1;
	}

	private static ContentValues rec(String uuid, String event) {
		ContentValues v = new ContentValues();
		v.put(ReportDbHelper.uuidColumn, uuid);
		v.put(ReportDbHelper.eventNameColumn, event);
		return v;
	}

	private SQLiteDatabase sql() {
		return helper.getWritableDatabase();
	}

	/** The stored uuids, in row order. */
	private List<String> uuids() {
		List<String> out = new ArrayList<>();
		// Ordering by the row id column returns rows in insertion order, which the list
		// comparisons rely on.
		try (Cursor c = sql().query(ReportDbHelper.tableName, null, null, null, null, null, ReportDbHelper.rowIdColumn)) {
			while (c.moveToNext()) {
				out.add(c.getString(c.getColumnIndex(ReportDbHelper.uuidColumn)));
			}
		}
		return out;
	}

	private void flush(String uuid) throws InterruptedException {
		db.scheduleFlush(uuid);
		CountDownLatch done = new CountDownLatch(1);
		TaskExecutor.execute(done::countDown);
		// The latch task is queued after the flush on TaskExecutor. Waiting for it, up to 60
		// seconds, lets the assertions see the upload's outcome.
		assertTrue(done.await(60, TimeUnit.SECONDS));
	}

	@Test
	public void saveInsertsThenUpdatesByUuid() {
		db.saveRecord(rec("u1", "show"));
		db.saveRecord(rec("u1", "click"));
		try (Cursor c = sql().query(ReportDbHelper.tableName, null, null, null, null, null, null)) {
			assertEquals(1, c.getCount());
			c.moveToFirst();
			assertEquals("click", c.getString(c.getColumnIndex(ReportDbHelper.eventNameColumn)));
			assertEquals("u1", c.getString(c.getColumnIndex(ReportDbHelper.uuidColumn)));
			// rec sets no create time, so a positive value here was filled in by the save.
			assertTrue(c.getLong(c.getColumnIndex(ReportDbHelper.createTimeColumn)) > 0);
		}
	}

	@Test
	public void saveSkipsWhenSwitchOffOrUuidEmpty() {
		// Clearing bit 3 turns saving off for the first record. The mask is reset to -1 before the
		// empty and null uuid saves, so those two are skipped for their uuid alone.
		ConfigManager.getInstance(app).getConfig().switches.mask &= ~(1 << 3);
		db.saveRecord(rec("u1", "show"));
		ConfigManager.getInstance(app).getConfig().switches.mask = -1;
		db.saveRecord(rec("", "show"));
		db.saveRecord(rec(null, "show"));
		assertEquals(0, uuids().size());
	}

	@Test
	public void flushByUuidSendsAndDeletesOnlyThatRecord() throws Exception {
		db.saveRecord(rec("u1", "show"));
		db.saveRecord(rec("u2", "show"));
		flush("u1");
		assertEquals(1, server.records.size());
		assertTrue(server.records.get(0), server.records.get(0).contains("|show|u1|"));
		assertEquals(List.of("u2"), uuids());
	}

	@Test
	public void flushOldRowsSendsAllBatchesAndKeepsRecentOnes() throws Exception {
		SQLiteDatabase s = sql();
		// These 45 rows are inserted directly so they keep a create time 3,700,000 ms (just over
		// an hour) in the past. A flush with a null uuid must send all of them and leave the fresh
		// row.
		for (int i = 0; i < 45; i++) {
			ContentValues v = rec("old" + i, "show");
			v.put(ReportDbHelper.createTimeColumn, System.currentTimeMillis() - 3700000L);
			s.insert(ReportDbHelper.tableName, null, v);
		}
		db.saveRecord(rec("new", "show"));
		flush(null);
		assertEquals(45, server.records.size());
		assertEquals(List.of("new"), uuids());
	}

	@Test
	public void failedUploadKeepsRows() throws Exception {
		// With the server stopped the upload fails, and the row must stay stored.
		server.stop();
		db.saveRecord(rec("u1", "show"));
		flush("u1");
		assertEquals(List.of("u1"), uuids());
	}

	@Test
	public void version1DatabaseGainsColumnsAndKeepsRows() throws Exception {
		File file = app.getDatabasePath(ReportConstants.DB_NAME);
		file.getParentFile().mkdirs();
		SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
		StringBuilder cols = new StringBuilder();
		// Columns col_e through col_w, 19 in all, complete the version 1 layout. Opening through
		// ReportDatabase afterwards must add col_x, col_y, col_z and request_id and keep the old
		// row ahead of the new one.
		for (char c = 'e'; c <= 'w'; c++) {
			cols.append(", col_").append(c).append(" TEXT");
		}
		old.execSQL("CREATE TABLE records (_id INTEGER PRIMARY KEY AUTOINCREMENT, event_name TEXT, uuid TEXT, create_time INTEGER" + cols + ")");
		old.execSQL("INSERT INTO records (uuid, event_name, create_time) VALUES (?, ?, ?)", new Object[]{"old", "show", 0});
		// Marking the file as version 1 before closing makes the next open take the helper's
		// upgrade path instead of creating the table.
		old.setVersion(1);
		old.close();
		db.saveRecord(rec("new", "show"));
		assertEquals(List.of("old", "new"), uuids());
		try (Cursor c = sql().query(ReportDbHelper.tableName, null, null, null, null, null, null)) {
			for (String col : new String[]{"col_x", "col_y", "col_z", "request_id"}) {
				assertNotEquals(col, -1, c.getColumnIndex(col));
			}
		}
	}
}
