/*
 * Runs LogStore.cleanOldLogs on the held store and sends any exception to AppUtils.logThrowable
 * instead of the thread.
 */
package app.log;

public final class LogCleanTask implements Runnable {

	public final LogStore store;

	public LogCleanTask(LogStore store) {
		this.store = store;
	}

	@Override
	public final void run() {
		try {
			LogStore.cleanOldLogs(store);
		} catch (Exception e) {
			AppUtils.logThrowable(e);
		}
	}

}
