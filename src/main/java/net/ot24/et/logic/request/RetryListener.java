/*
 * A button press runs resend on a background thread, then hands a null result back to the task on
 * the main thread.
 */
package net.ot24.et.logic.request;

import android.content.DialogInterface;
import android.os.AsyncTask;

/**
 * 错误码 103/104 对话框的按钮：重新发送同一个请求。AsyncTask 只能执行一次，所以在这里的后台线程里
 * 再发一次，结果照常交给任务处理。
 */
class RetryListener extends AsyncTask<Void, Void, Void> implements DialogInterface.OnClickListener {

	final BaseTask owner;

	RetryListener(BaseTask task) {
		owner = task;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		execute();
	}

	@Override
	protected Void doInBackground(Void... params) {
		owner.resend();
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		// Called only after resend has returned in doInBackground.
		owner.onResult(null);
	}
}
