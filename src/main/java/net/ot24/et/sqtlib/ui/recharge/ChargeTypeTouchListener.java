/*
 * Touch listener shared by the charge type rows in ChargeActivity. It finds the touched row
 * through the activity by the view's id. On down it shows the pressed background and highlight. On
 * release it restores them and acts on the row: the four card rows log an event and open the entry
 * screen with an index, title and tip, while the Alipay, purchase and more rows hand off to their
 * own activity methods. Move and any other action return false, and only the other actions undo
 * the pressed look.
 */
package net.ot24.et.sqtlib.ui.recharge;

import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import net.ot24.et.EtSdkManager;
import net.ot24.et.sqtlib.R;

class ChargeTypeTouchListener implements View.OnTouchListener {
	final ChargeActivity activity;

	ChargeTypeTouchListener(ChargeActivity activity) {
		this.activity = activity;
	}

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // True consumes down and up; the move and catch-all branches clear it.
        boolean result = true;
        // Each row needs a unique id in the activity layout, because the row is found again by the
        // touched view's own id.
        LinearLayout layout = (LinearLayout) activity.findViewById(view.getId());
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            layout.setBackgroundResource(R.drawable.support_card_extend_bk_click);
            activity.updateItemHighlight(view, true);
        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            layout.setBackgroundResource(R.drawable.support_card_extend_bk);
            activity.updateItemHighlight(view, false);

            // -1 in index means no card row matched. Example: the union row yields index 1 with
            // the union title and tip.
            int index = -1, title = -1, tip = -1;
            if (view.getId() == R.id.charge_mobile_layout) {
                title = R.string.charge_mobile_card;
                tip = R.string.charge_mobile_info;
                index = 0;
                EtSdkManager.deviceInfoProvider.logEvent(activity, "sqt035");
            } else if (view.getId() == R.id.charge_union_layout) {
                title = R.string.charge_union_card;
                tip = R.string.charge_union_info;
                index = 1;
                EtSdkManager.deviceInfoProvider.logEvent(activity, "sqt037");
            } else if (view.getId() == R.id.charge_telecom_layout) {
                title = R.string.charge_telecom_card;
                tip = R.string.charge_telecom_info;
                index = 2;
                EtSdkManager.deviceInfoProvider.logEvent(activity, "sqt039");
            } else if (view.getId() == R.id.charge_sqt_layout) {
                title = R.string.charge_sqt_card;
                tip = R.string.charge_sqt_info;
                index = 3;
                EtSdkManager.deviceInfoProvider.logEvent(activity, "sqt041");
            } else if (view.getId() == R.id.charge_alipay_layout) {
                activity.onAlipayClick();
                EtSdkManager.deviceInfoProvider.logEvent(activity, "sqt043");
                // These rows return early and skip the index check, because they do not open the
                // entry screen.
                return result;
            } else if (view.getId() == R.id.charge_purchase_layout) {
                activity.loginIfNeeded();
                return result;
            } else if (view.getId() == R.id.charge_more_layout) {
                activity.openWapCharge();
                EtSdkManager.deviceInfoProvider.logEvent(activity, "sqt045");
                return result;
            }
            // An id that no branch knows leaves index at -1, so the release only restores the
            // look.
            if (index != -1) {
                activity.startEntry(index, title, tip);
            }
        } else if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
            // Move returns false but keeps the pressed look, which the later up or cancel event
            // restores.
            result = false;
        } else {
            // Covers ACTION_CANCEL, for example when a parent such as a scroll view takes over the
            // gesture, so the row does not stay highlighted.
            layout.setBackgroundResource(R.drawable.support_card_extend_bk);
            activity.updateItemHighlight(view, false);
            result = false;
        }
        return result;
    }
}
