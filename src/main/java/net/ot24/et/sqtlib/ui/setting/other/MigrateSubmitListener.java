/*
 * Submit handler for the migration form. Without a logged-in user it starts the login flow instead
 * of submitting. Otherwise it reads the account, password and confirmation fields as strings and
 * passes them to validateAndMigrate.
 */
package net.ot24.et.sqtlib.ui.setting.other;

import android.view.View;

import net.ot24.et.logic.entity.User;

class MigrateSubmitListener implements View.OnClickListener {

    final MigrateActivity activity;

    MigrateSubmitListener(MigrateActivity migrateActivity) {
        activity = migrateActivity; 
    }
    
    @Override
    public void onClick(View v) {
        if (User.isNoLogin(activity)) {
            User.login(activity);
        } else {
            String number = activity.accountInput.getText().toString();
            String pwd = activity.passwordInput.getText().toString();
            String confirm = activity.confirmPasswordInput.getText().toString();
        
            // The confirmation is only compared; account and password are passed on to the migration.
            activity.validateAndMigrate(number, pwd, confirm);
        }
        
    }
}
