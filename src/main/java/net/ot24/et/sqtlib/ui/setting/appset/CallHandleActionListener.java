/*
 * Forwards every click to saveCallHandle on the CallHandleActivity given at construction,
 * whichever view was clicked; the listener keeps no other state.
 */
package net.ot24.et.sqtlib.ui.setting.appset;

import android.view.View;

/**
 * 挂机提醒设置-保存点击监听
 * 
 *
 */
class CallHandleActionListener implements View.OnClickListener{
	final CallHandleActivity activity;

	CallHandleActionListener(CallHandleActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.saveCallHandle();
	}
	
	

}
