package com.welriren.impl.task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs tasks one after another on a single background thread.
 */
public final class TaskExecutor {
	private static final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
		Thread t = new Thread(r, "welriren-task");
		t.setDaemon(true);
		return t;
	});

	public static void execute(Runnable task) {
		executor.execute(task);
	}
}
