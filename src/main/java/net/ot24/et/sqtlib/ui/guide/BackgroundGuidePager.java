/*
 * Pager adapter that shows each drawable id in the array as the full-size background of a
 * TextView, then adds one transparent page. Clicking the last image page finishes the activity
 * through BackgroundFinishListener.
 */
package net.ot24.et.sqtlib.ui.guide;

import android.app.Activity;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class BackgroundGuidePager extends PagerAdapter {

	Activity activity;
	private int[] imageIds = null;

	public BackgroundGuidePager(Activity activity, int resources[]) {
		super();
		this.imageIds = resources;
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// A null array would throw here. WelcomeCNLandActivity replaces null with an empty array,
		// which gives a single blank page.
		return imageIds.length + 1;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = createPageView(position);
		container.addView(view);
		return view;
	}

	private View createPageView(int position) {
		
		TextView textView = new TextView(activity);
		// -1, -1 are MATCH_PARENT for width and height, so each page fills the pager.
		textView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
		
		
		if(imageIds.length == position){
			textView.setBackgroundColor(Color.TRANSPARENT);
		}else{
			textView.setBackgroundResource(imageIds[position]);
			// Only the last image page closes the guide when clicked, for example position 2 when
			// there are 3 ids.
			if (position == imageIds.length - 1)
				textView.setOnClickListener(new BackgroundFinishListener(this));
		}
	
		return textView;
	}

	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {

	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

}
