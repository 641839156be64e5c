/*
 * Calls finish on the CallHandleActivity passed at construction whenever its view is clicked,
 * whichever view that is.
 */
package net.ot24.et.sqtlib.ui.setting.appset;

import android.view.View;

/**
 * 挂机提醒设置-标题关闭点击监听
 * 
 *
 */
class CallHandleCloseListener implements View.OnClickListener{

	final CallHandleActivity activity;

	 CallHandleCloseListener(CallHandleActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
	
	

}
