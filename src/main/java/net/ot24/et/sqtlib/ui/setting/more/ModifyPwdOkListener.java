/*
 * Sends the three password fields to ModifyPwdActivity.checkInputs when the confirm button is
 * tapped.
 */
package net.ot24.et.sqtlib.ui.setting.more;

import android.view.View;

/**
 * 确定按钮 - 读取原密码、新密码和确认密码，交给 checkInputs 校验后修改
 */
class ModifyPwdOkListener implements View.OnClickListener {
	final ModifyPwdActivity activity;

	ModifyPwdOkListener(ModifyPwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The texts are passed untrimmed and in the order old, new, repeat.
		activity.checkInputs(activity.oldPwdInput.getText().toString(),
				activity.newPwdInput.getText().toString(),
				activity.newPwdAgainInput.getText().toString());
	}
}
