package net.ot24.et.sqtlib.ui.contact;

import android.content.Intent;
import android.view.View;

import net.ot24.et.logic.db.AppSettings;
import net.ot24.et.logic.entity.User;
import net.ot24.et.utils.StringUtils;

/**
 * Opens the customer-service chat, or sends the user to login first if no uid is stored.
 */
class ContactCallClickListener implements View.OnClickListener {

    final ContactActivity activity;

    ContactCallClickListener(ContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (StringUtils.isEmpty(AppSettings.getUid())) {
            // 登录（app 的登录页）
            User.login(activity);
        } else {
            // 客服咨询，客服电话在其中拨打
            Intent intent = new Intent(activity, CustomerActivity.class);
            activity.startActivity(intent);
        }
    }
}
