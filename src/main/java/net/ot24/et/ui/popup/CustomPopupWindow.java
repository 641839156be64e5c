/*
 * Focusable popup whose content is an inflated layout, shown centred below an anchor view. Callers
 * set the layout, attach one click listener to several child ids and give optional backgrounds for
 * each side. showAt chooses the background by whether the popup ended up above or below the
 * anchor.
 */
package net.ot24.et.ui.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

public class CustomPopupWindow extends PopupWindow {
	private Context context;

	private int aboveBackgroundRes;
	private int belowBackgroundRes;

	public CustomPopupWindow(Context context, int layoutId, int width, int height) {
		super(context);

		this.context = context;
		this.setContentLayout(layoutId);
		this.setWidth(width);
		this.setHeight(height);
		this.setFocusable(true);

		// 设置内容真正透明
		getBackground().setAlpha(0);
	}

	public void setContentLayout(int layoutId) {
		LayoutInflater inflater = LayoutInflater.from(context);
		// The layout's root must be a LinearLayout, or the cast throws.
		LinearLayout contentView = (LinearLayout) inflater.inflate(layoutId, null, true);
		this.setContentView(contentView);
	}

	public void setClickListeners(View.OnClickListener listener, int... ids) {
		View contentView = getContentView();

		for (int id : ids) {
			// Each id must exist in the content, otherwise findViewById returns null and the call
			// throws.
			contentView.findViewById(id).setOnClickListener(listener);
		}
	}

	public void showAt(View anchor) {
		if (!isShowing()) {
			// Popup 300 wide and anchor 100 gives -100, which centres the popup; a narrower popup
			// is also shifted left, since abs drops the sign.
			int xOffset = -Math.abs((this.getWidth() - anchor.getWidth()) / 2);
			// Anchor 80 tall gives -20, so the popup overlaps the bottom quarter of the anchor.
			int yOffset = -(anchor.getHeight() / 4);
			showAsDropDown(anchor, xOffset, yOffset);

			// The side is known only after the popup has been shown, so it is checked after
			// showAsDropDown.
			if (isAboveAnchor()) {
				// 0 means no background was set, and the current one is kept.
				if (aboveBackgroundRes > 0) {
					getContentView().setBackgroundResource(aboveBackgroundRes);
				}
			} else {
				if (belowBackgroundRes > 0) {
					getContentView().setBackgroundResource(belowBackgroundRes);
				}
			}
		}
	}

	public void setAboveBackgroundResource(int resId) {
		this.aboveBackgroundRes = resId;
	}

	public void setBelowBackgroundResource(int resId) {
		this.belowBackgroundRes = resId;
	}
}
