/*
 * Sends reports through ReportSender and NetworkReporter to a local ReportServer on port 8765 and
 * checks what arrives: one record per event submission, and one path hit per ping attempt.
 * NetworkReporter's singleton is cleared by reflection before each test, so no instance carries
 * state between tests, and the server is stopped after each. drain queues a latch task on
 * TaskExecutor and waits for it, up to 30 seconds, before the server lists are read.
 */
package com.welriren.impl.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.ConnectivityManager;

import com.welriren.impl.task.TaskExecutor;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import reportserver.ReportServer;

/** An event report and URL pings reach the server. */
@RunWith(RobolectricTestRunner.class)
public class ReportTest {
	private static final String BASE = "http://127.0.0.1:8765";
	private Application app;
	private ReportServer server;

	@Before
	public void setUp() throws Exception {
		Field instance = NetworkReporter.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
		app = RuntimeEnvironment.getApplication();
		server = ReportServer.start(8765);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	private static void drain() throws InterruptedException {
		CountDownLatch done = new CountDownLatch(1);
		TaskExecutor.execute(done::countDown);
		assertTrue(done.await(30, TimeUnit.SECONDS));
	}

	@Test
	public void submitSendsEventLine() throws Exception {
		ReportSender.submit(app, "click", "ad-9", 1234L);
		drain();
		assertEquals(1, server.records.size());
		String line = server.records.get(0);
		assertTrue(line, line.startsWith("79|4|") && line.contains("|" + app.getPackageName() + "|")
				&& line.endsWith("|click|ad-9|1234"));
	}

	@Test
	public void reportPingsOnceOnSuccessAndThreeTimesOnFailure() throws Exception {
		NetworkReporter.getInstance(app).report(BASE + "/ping");
		drain();
		assertEquals(Collections.singletonList("/ping"), server.hits);
		server.hits.clear();
		NetworkReporter.getInstance(app).report(BASE + "/fail");
		drain();
		// A ping to /fail fails, and the reporter keeps trying until three attempts have reached
		// the server. A ping to /ping succeeds on its first attempt.
		assertEquals(Arrays.asList("/fail", "/fail", "/fail"), server.hits);
	}

	@Test
	public void reportWithoutNetworkSendsNothing() throws Exception {
		// With no active network the reporter makes no attempt at all, not even a first one.
		shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		NetworkReporter.getInstance(app).report(BASE + "/ping");
		drain();
		assertTrue(server.hits.isEmpty());
	}
}
