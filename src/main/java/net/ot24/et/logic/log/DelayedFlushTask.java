/*
 * Runnable that LogManager posts to its handler; when run, it starts an upload thread for one
 * group (or -1 for all groups) with the flag set to true.
 */
package net.ot24.et.logic.log;

class DelayedFlushTask implements Runnable {

	int group;
	final LogManager m;

	public DelayedFlushTask(LogManager m, int group) {
		this.m = m;
		this.group = group;
	}

	@Override
	public void run() {
		m.startUploadThread(group, true);
	}
}
