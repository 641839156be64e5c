package net.ot24.et.call;

/**
 * <code>AnswerDelayTask</code>表示一个延时接听的任务
 * @ClassName: AnswerDelayTask
 */
class AnswerDelayTask implements Runnable {
	final AutoAnswer autoAnswer;

	/**
	 * Runs on answerHandler after answerDelay milliseconds.
	 */
	AnswerDelayTask(AutoAnswer autoAnswer) {
		this.autoAnswer = autoAnswer;
	}
	@Override
	public void run() {
		autoAnswer.answerNow();
	}
}
