package net.ot24.et.ui.dialog;

/**
 * 取消按钮回调
 */
public interface CancelCallback {

    void onCancel();
}
