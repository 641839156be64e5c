/*
 * Closes the change password screen on its title bar back area.
 */
package net.ot24.et.sqtlib.ui.setting.more;

import android.view.View;

/**
 * 标题栏返回区域 - 点击后关闭修改密码页面
 */
class ModifyPwdBackLayoutListener implements View.OnClickListener {
	final ModifyPwdActivity activity;

	ModifyPwdBackLayoutListener(ModifyPwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
