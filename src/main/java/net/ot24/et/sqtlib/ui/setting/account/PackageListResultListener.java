/*
 * Receives the package list request result. Loaded packages go to the package activity for
 * display, an error shows a long no-package toast, and cancel shows a short cancel toast.
 */
package net.ot24.et.sqtlib.ui.setting.account;

import java.util.List;

import net.ot24.et.logic.request.PackageGetListener;
import net.ot24.et.logic.entity.MyPackage;
import net.ot24.et.sqtlib.R;
import net.ot24.et.utils.DebugLog;

class PackageListResultListener implements PackageGetListener {
    final PackageActivity activity;

    PackageListResultListener(PackageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPackagesLoaded(List<MyPackage> myPackages2) {
        activity.showPackages(myPackages2);
    }

    @Override
    public void onError(String code, String title, String msg) {
        // The error code, title and message are ignored; the same fixed text is shown for every
        // failure.
        DebugLog.toastLong(activity.context, activity.getString(R.string.package_no));
    }

    @Override
    public void onCancel() {
        DebugLog.toastShort(activity.context, activity.getString(R.string.balance_cancel));
    }
}
