/*
 * Touch listener that makes the Alipay amount spinner act as a pressable control and toggles its
 * popup. On press it switches to the pressed background and triangle and to white text. On release
 * it restores the normal look, has the activity prepare the popup for this spinner index, and then
 * either closes an open popup or drops it down under the amount text. Move events are consumed
 * without change. Any other action restores the normal look and reports the event as not consumed.
 */
package net.ot24.et.sqtlib.ui.recharge;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.ot24.et.sqtlib.R;

// spinner
class AlipySpinnerTouchListener implements View.OnTouchListener {
	final LinearLayout layout;
	final ImageView triangleView;
	final TextView textView;
	final int index;

	final AlipyActivity activity;

	AlipySpinnerTouchListener(AlipyActivity activity, LinearLayout spinnerLayout, ImageView spinnerImage, TextView spinnerText, int position) {
		this.activity = activity;
		this.layout = spinnerLayout;
		this.triangleView = spinnerImage;
		this.textView = spinnerText;
		this.index = position;
	}

	@Override
	public boolean onTouch(View v, MotionEvent motionEvent) {
		// Starts true, so down, up and move events are consumed; only the final branch clears it.
		boolean consumed = true;
		if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
			layout.setBackgroundResource(R.drawable.support_card_bk_press);
			triangleView.setBackgroundResource(R.drawable.spinner_triangle_click);
			textView.setTextColor(activity.getResources().getColor(R.color.white));
		} else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
			layout.setBackgroundResource(R.drawable.support_card_bk);
			triangleView.setBackgroundResource(R.drawable.spinner_triangle);
			textView.setTextColor(activity.getResources().getColor(R.color.black));

			// Both preparation calls run on every release, before the isShowing check, so the
			// toggle below acts on the popup after they have run.
			this.activity.showSpinnerPopup(index);
			this.activity.bindPopupItems(index);

			// Acts as a toggle: a release while the popup is open closes it and runs onPayFinished
			// instead of showing it again.
			if (this.activity.popupWindow.isShowing()) {
				this.activity.popupWindow.dismiss();
				this.activity.onPayFinished();
			} else {
				this.activity.popupWindow.showAsDropDown(activity.spinnerAmountText);
			}
		} else if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {

		} else {
			// Covers ACTION_CANCEL and any other action. It undoes the pressed look so the spinner
			// does not stay highlighted, and returning false leaves the event to other handlers.
			layout.setBackgroundResource(R.drawable.support_card_bk);
			triangleView.setBackgroundResource(R.drawable.spinner_triangle);
			textView.setTextColor(activity.getResources().getColor(R.color.black));
			consumed = false;
		}
		return consumed;
	}
}
