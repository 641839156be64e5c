/*
 * Forwards ViewPager events to the optional static GuidePageListener, then drives the activity's
 * dot indicator. While the last real page scrolls toward the blank trailing page, the dot row
 * slides left with the swipe. When scrolling comes to rest on the trailing page, the guide
 * activity finishes.
 */
package net.ot24.et.sqtlib.ui.guide;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;

class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

	final WelcomeCNLandActivity activity;
	/**
	 * The last position reported by onPageScrolled, used when scrolling comes to rest.
	 */
	int currentPosition;

	GuidePageChangeListener(WelcomeCNLandActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		if(WelcomeCNLandActivity.pageListener != null){
			WelcomeCNLandActivity.pageListener.onPageSelected(position);
		}
		activity.updateIndicator(position);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


		if(WelcomeCNLandActivity.pageListener != null){
			WelcomeCNLandActivity.pageListener.onPageScrolled(position,positionOffset,positionOffsetPixels);
		}

		this.currentPosition = position;

		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) activity.indicatorLayout
				.getLayoutParams();
		// For example, with pageCount 3, position 2 and an offset of 120 px, the margins become
		// -120 left and 120 right, so the dots move with the page.
		if (position == activity.pageCount - 1)
			params.setMargins(-positionOffsetPixels, 0, positionOffsetPixels, 0);
		else
			params.setMargins(0, 0, 0, 0);
		if (position == activity.pageCount)
			activity.indicatorLayout.setVisibility(View.GONE);

		activity.indicatorLayout.requestLayout();


	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if(WelcomeCNLandActivity.pageListener != null){
			WelcomeCNLandActivity.pageListener.onPageScrollStateChanged(state);
		}

		// 0: scrolling has come to rest
		if (state == 0)
			finishOnLastPage(currentPosition);   
	}


	public void finishOnLastPage(int position) {
		// pageCount equals the position only on the trailing blank page.
		if (position == activity.pageCount)
			activity.activity.finish();
	}
}
