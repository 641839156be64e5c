package net.ot24.et.sqtlib.ui.recharge;

import android.content.DialogInterface;

// 类定义：错误弹窗按钮点击监听器，点击时不做处理
// 参数说明：parent 回调对象
class ErrorDialogListener implements DialogInterface.OnClickListener {
    final ChargeTaskCallback parent;

    ErrorDialogListener(ChargeTaskCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
