package net.ot24.et.ui.dialog;

/**
 * 确认按钮回调
 */
public interface ConfirmCallback {

    void onConfirm();
}
