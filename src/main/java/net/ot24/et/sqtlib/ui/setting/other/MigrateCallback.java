/*
 * Handles the outcome of the account migration request for MigrateActivity. Each error shows a
 * dialog titled with serverAction that carries the server message. A successful migration clears
 * the three input fields and opens the activity's success dialog.
 */
package net.ot24.et.sqtlib.ui.setting.other;

import net.ot24.et.EtSdkManager;
import net.ot24.et.logic.request.MigrateListener;
import net.ot24.et.sqtlib.R;
import net.ot24.et.ui.dialog.DialogHelper;
import net.ot24.et.utils.StringUtils;

class MigrateCallback implements MigrateListener {

    final MigrateActivity activity;

    MigrateCallback(MigrateActivity migrateActivity) {
        activity = migrateActivity; 
    }

    /**
     * codeOfAction must be non-null, because equals is called on it before anything else.
     */
    @Override
    public void onError(String codeOfAction, String serverAction, String msg) {
		
        //返回302时提示错误内容，确认后关闭该界面
        if (codeOfAction.equals("302")) {
            EtSdkManager.dialogManager.showPage(
                    0,
                    new DialogHelper(activity.context)
                        .setTitle(serverAction)
                        .setMessage(msg)
                        .showWithListener(new MigrateErrorFinishListener(this)));
        } else {
            // Any code other than "302" gets a listener whose click does nothing, so the screen
            // stays open for another attempt.
            EtSdkManager.dialogManager.showPage(
                    0,
                    new DialogHelper(activity.context)
                        .setTitle(serverAction)
                        .setMessage(msg)
                        .showWithListener(new MigrateErrorDismissListener(this)));
        }
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onMigrated(String msg) {

        //成功迁移后清空输入框
        activity.accountInput.setText("");
        activity.confirmPasswordInput.setText("");
        activity.passwordInput.setText("");
        // When StringUtils reports the server message empty, the migrate_move_num string is used,
        // so the success dialog is not left blank.
        if (StringUtils.isEmpty(msg)) {
            msg = activity.getString(R.string.migrate_move_num);
        }
        activity.showSuccessDialog(msg);
    }

}
