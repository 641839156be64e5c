/*
 * Closes the change password screen on its back button.
 */
package net.ot24.et.sqtlib.ui.setting.more;

import android.view.View;

/**
 * 返回按钮 - 点击后关闭修改密码页面
 */
class ModifyPwdBackButtonListener implements View.OnClickListener {
	final ModifyPwdActivity activity;

	ModifyPwdBackButtonListener(ModifyPwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
