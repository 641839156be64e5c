package net.ot24.et.call;

/**
 * <code>AnswerTimeoutTask</code>表示接听超时任务
 */
class AnswerTimeoutTask implements Runnable {
	final AutoAnswer autoAnswer;

	/**
	 * Calls back into the owning AutoAnswer when the wait for a ring runs out.
	 */
	AnswerTimeoutTask(AutoAnswer autoAnswer) {
		this.autoAnswer = autoAnswer;
	}
	@Override
	public void run() {
		autoAnswer.stopPhoneStateListening();
		// Relies on start having set a non-null listener.
		autoAnswer.listener.onAnswerTimeout();
	}
}
