/*
 * Moves the measure toolbar around the overlay's edges, one edge per click: left to top, top to
 * right, right to bottom, bottom to left. The current edge is kept in the static
 * OverlayWindows.rotation. The bar lies horizontally along the top and bottom and vertically along
 * the sides.
 */
package net.ot24.et.ui.debug;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

final class RotateLayoutListener implements View.OnClickListener {
	final RelativeLayout container;
	final LinearLayout content;
	final RelativeLayout.LayoutParams params;

	RotateLayoutListener(RelativeLayout container, LinearLayout content,
			android.widget.RelativeLayout.LayoutParams params) {
		this.container = container;
		this.content = content;
		this.params = params;
	}

	@Override
	public void onClick(View v) {
		// The bar is removed and added again so that the changed rules and size are applied.
		container.removeView(content);
		// A value that matches no case leaves the params unchanged, and the bar goes back where it
		// was.
		switch (OverlayWindows.rotation) {
		case RelativeLayout.ALIGN_PARENT_LEFT:
			// 取消左对齐
			params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
			// 设置上对齐
			params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			content.setOrientation(LinearLayout.HORIZONTAL);
			params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
			params.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
			OverlayWindows.rotation = RelativeLayout.ALIGN_PARENT_TOP;
			break;
		case RelativeLayout.ALIGN_PARENT_TOP:
			// Each step first clears the previous edge rule with 0, so that only one edge rule is
			// ever set.
			params.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
			params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			content.setOrientation(LinearLayout.VERTICAL);
			params.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
			params.height = RelativeLayout.LayoutParams.MATCH_PARENT;
			OverlayWindows.rotation = RelativeLayout.ALIGN_PARENT_RIGHT;
			break;
		case RelativeLayout.ALIGN_PARENT_RIGHT:
			params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
			params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			content.setOrientation(LinearLayout.HORIZONTAL);
			params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
			params.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
			OverlayWindows.rotation = RelativeLayout.ALIGN_PARENT_BOTTOM;
			break;
		case RelativeLayout.ALIGN_PARENT_BOTTOM:
			// 取消下对齐
			params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
			// 设置左对齐
			params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			content.setOrientation(LinearLayout.VERTICAL);
			params.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
			params.height = RelativeLayout.LayoutParams.MATCH_PARENT;
			OverlayWindows.rotation = RelativeLayout.ALIGN_PARENT_LEFT;
			break;
		}
		container.addView(content, params);
	}
}
