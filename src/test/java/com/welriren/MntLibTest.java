/*
 * Checks that AdManager.initMnt starts the report library and that this startup flushes a stored
 * record to a local report server on port 8765, tagged with the given channel. The database
 * singleton is cleared by reflection first, so the test gets a fresh instance bound to this
 * Application.
 */
package com.welriren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentValues;

import ads.AdManager;
import com.welriren.impl.ReportConstants;
import com.welriren.impl.report.db.ReportDatabase;
import com.welriren.impl.task.TaskExecutor;

import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import reportserver.ReportServer;

/** AdManager.initMnt starts MntLib, which flushes stored records. */
@RunWith(RobolectricTestRunner.class)
public class MntLibTest {
	@Test
	public void initFlushesOldRecordsWithChannel() throws Exception {
		Field instance = ReportDatabase.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
		Application app = RuntimeEnvironment.getApplication();
		ContentValues v = new ContentValues();
		v.put(ReportConstants.COLUMN_UUID, "u-7");
		v.put(ReportConstants.COLUMN_EVENT_NAME, "show");
		ReportDatabase.getInstance(app).saveRecord(v);
		v.put(ReportConstants.COLUMN_CREATE_TIME, 0L); // the update path ages the stored record
		// Saving the same uuid a second time updates the existing row, so exactly one record is
		// left to be sent.
		ReportDatabase.getInstance(app).saveRecord(v);
		ReportServer server = ReportServer.start(8765);
		try {
			AdManager.initMnt(app, "chan-7", null);
			CountDownLatch done = new CountDownLatch(1);
			// This latch task is queued on TaskExecutor after initMnt's work. The test waits up to
			// 30 seconds for it to run before counting what the server received.
			TaskExecutor.execute(done::countDown);
			assertTrue(done.await(30, TimeUnit.SECONDS));
			assertEquals(1, server.records.size());
			String line = server.records.get(0);
			assertTrue(line, line.contains("|chan-7|") && line.contains("|show|u-7|"));
		} finally {
			server.stop();
		}
	}
}
