/*
 * Calls ReportDatabase.flushRecords repeatedly until it returns true, so stored batches keep
 * uploading while each pass sends and deletes rows.
 */
package com.welriren.impl.report.db;

final class FlushTask implements Runnable {
	private ReportDatabase database;
	private String uuidFilter;

	FlushTask(ReportDatabase database, String uuidFilter) {
		this.database = database;
		this.uuidFilter = uuidFilter;
	}

	/**
	 * 循环刷新所有的数据
	 */
	@Override
	public final void run() {
		while (true) {
			boolean flushComplete = database.flushRecords(uuidFilter);
			if (!flushComplete) {
				continue;
			}
			break;
		}
	}
}
