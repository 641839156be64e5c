/*
 * Validates and submits a family number typed into the input dialog. The number must pass phone
 * validation and must differ from the user's own phone. It is then sent as a one-element add
 * request, and the result goes to FamilyNumberResultListener. The dialog reads the error text and
 * input type from here.
 */
package net.ot24.et.sqtlib.ui.setting.account;

import net.ot24.et.EtSdkManager;
import net.ot24.et.logic.request.VipNumAddRequest;
import net.ot24.et.sqtlib.R;
import net.ot24.et.ui.dialog.DialogHelper;
import net.ot24.et.ui.dialog.InputValidator;
import net.ot24.et.policy.LayoutPage;
import net.ot24.et.utils.PhoneValidator;
import net.ot24.et.utils.StringUtils;

class VipnumInputListener implements InputValidator {
    final VipnumSetClickListener parent;

    VipnumInputListener(VipnumSetClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onInputConfirmed(String inputText) {
        // The user's own phone is stored in pendingNumber first, overwriting any earlier value,
        // and is the value compared below.
        parent.activity.pendingNumber = parent.activity.user.getPhone();

        if (StringUtils.isEqual(inputText, parent.activity.pendingNumber)) {
            LayoutPage d = new DialogHelper(parent.activity.hostContext)
                    .setTitle(parent.activity.getString(R.string.vip_family_number))
                    .setMessage(parent.activity.getString(R.string.vip_family_con))
                    .setCancelable(true)
                    .showWithListener(new SameNumberDismissListener(this));
            EtSdkManager.dialogManager.showPage(0, d);
        } else {
            // The started request is stored in vipInfoTask, replacing any previous one.
            parent.activity.vipInfoTask = ((VipNumAddRequest) new VipNumAddRequest(
                    parent.activity, new String[]{inputText}, true).setShowProgress(true)
                    .start(new FamilyNumberResultListener(this)));
        }
    }

    @Override
    public boolean isValid(String inputText) {
        return PhoneValidator.isValid(inputText);
    }

    @Override
    public String getErrorMessage() {
        return parent.activity.getString(R.string.vip_num_err_info);
    }

    @Override
    public int getInputType() {
        // This value is handed to the dialog as the input type of its text field.
        return 2;
    }

    @Override
    public void onCancelled() {
        // Empty handler
    }
}
