package net.ot24.et.call;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;

import net.ot24.et.db.EtSetting;
import net.ot24.et.utils.Preconditions;

/**
 * 自动接听. 先调用{@link #start(AnswerListener, int)}可以开始对手机的来电进行监听.
 * 只有在监听开始的情况下才会自动接听
 *
 */
public class AutoAnswer {

	/**
	 * Lazily created in getInstance and kept for the life of the process, so its state is shared
	 * by every caller.
	 */
	private static AutoAnswer instance;

	/** 上下文 */
	Context context;
	/** 来电状态接收器 */
	private PhoneStateReceiver phoneStateReceiver;
	/** 延时操作 */
	Handler timeoutHandler = new Handler();
	/**
	 * Runs answerTask. It is separate from timeoutHandler so that an IDLE state can cancel the
	 * pending answer without touching the timeout.
	 */
	Handler answerHandler = new Handler();
	/** 接听方式 */
	private String callAnswerMode = EtSetting.getCallAnswerMode();
	/** 延时事件 */
	int answerDelay = 1700;
	/** 监听器 */
	AnswerListener listener;
	/** 超时任务 */
	Runnable timeoutTask = new AnswerTimeoutTask(this);
	/** 执行接听 */
	AnswerExecutor answerer;
	
	Runnable answerTask = new AnswerDelayTask(this);

	/**
	 * 私有构造方法
	 */
	private AutoAnswer(Context context) {
		// Holds the application context, so the singleton does not keep an Activity alive.
		this.context = context.getApplicationContext();
	}

	/**
	 * 获取自动接听对象
	 */
	public synchronized static AutoAnswer getInstance(Context context) {
		if (instance == null) {
			instance = new AutoAnswer(context);
		}
		return instance;
	}

	/**
	 * 开始监听来电
	 * 
	 * @param listener 自动接听侦听器
	 * @param maxAnswerTime 自动接听的最长时间
	 */
	public void start(AnswerListener listener, int maxAnswerTime) {
		// A null listener is rejected here, because AnswerTimeoutTask calls it without a null
		// check.
		Preconditions.checkArgument(listener != null, "listener == null");
		this.listener = listener;
		// 启动超时任务
		timeoutHandler.removeCallbacks(timeoutTask);
		// maxAnswerTime is in seconds; for example, 30 posts the timeout after 30000 ms.
		timeoutHandler.postDelayed(timeoutTask, maxAnswerTime * 1000);
		// 开始监听来电
		startPhoneStateListening();
	}

	/**
	 * 停止自动接听(来电监听、超时任务)
	 */
	public void stop() {
		// 停止超时任务
		timeoutHandler.removeCallbacksAndMessages(null);
		// 取消已排队的接听
		answerHandler.removeCallbacks(answerTask);
		// 停止来电监听
		stopPhoneStateListening();
	}

	/**
	 * 开启电话状态监听
	 */
	private void startPhoneStateListening() {
		// Unregisters any earlier receiver first, so repeated start calls never register twice.
		stopPhoneStateListening();
		if (phoneStateReceiver == null) {
			phoneStateReceiver = new PhoneStateReceiver(this);
			context.registerReceiver(phoneStateReceiver, new IntentFilter(
					"android.intent.action.PHONE_STATE"));
		}
	}

	/**
	 * 停止电话状态监听
	 */
	final synchronized void stopPhoneStateListening() {
		// Unregistering twice would throw, so the null check and the reset below must stay
		// together.
		if (phoneStateReceiver != null) {
			context.unregisterReceiver(phoneStateReceiver);
			phoneStateReceiver = null;
		}
	}

	/**
	 * 立即接听，并派发{@link AnswerListener#onCallEnded()}。
	 */
	final void answerNow() {
		// Stops listening first, so that the off-hook broadcast caused by answering is not handled
		// again.
		stopPhoneStateListening();
		answerAndNotify();
	}

	/**
	 * 立即接听，并派发{@link AnswerListener#onCallEnded()}。
	 */
	private void answerAndNotify() {
		if (answerer == null) {
			answerer = new AnswerExecutor(this);
		}
		answerer.answer();
		if (listener != null) {
			listener.onCallEnded();
		}
	}
}
