/*
 * Runnable posted 10 ms after immersive mode is turned off: it paints the decor view opaque black
 * and makes its first child, the app content, visible again.
 */
package net.ot24.et.ui.call;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

class RestoreDecorTask implements Runnable {

	final ViewGroup decorView;

	final CallBaseActivity activity;

	RestoreDecorTask(CallBaseActivity activity, ViewGroup decorView) {
		this.activity = activity;
		this.decorView = decorView;
	}

	public void run() {
		// Color.argb(不透明度, 红, 绿, 蓝);
		decorView.setBackgroundColor(Color.argb(255, 0, 0, 0));
		decorView.getChildAt(0).setVisibility(View.VISIBLE);
	}

}
