/*
 * Pager adapter that inflates each layout resource id in the array as one page, then adds a
 * transparent full-size TextView as the final page. Clicking the last inflated page finishes the
 * activity through ResourceFinishListener.
 */
package net.ot24.et.sqtlib.ui.guide;

import android.app.Activity;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class ResourceGuidePager extends PagerAdapter {

	Activity activity;
	private int[] imageIds = null;

	public ResourceGuidePager(Activity activity, int resources[]) {
		super();
		this.imageIds = resources;
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// One page per layout plus the trailing blank page, so 2 layouts give 3 pages.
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

		View view;
		// An index equal to the array length marks the trailing page.
		if (imageIds.length == position) {
			TextView textView = new TextView(activity);
			textView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
			textView.setBackgroundColor(Color.TRANSPARENT);
			view = textView;
		} else {
			LayoutInflater inflater = LayoutInflater.from(activity);
			// With a null root, the root layout_ attributes of the inflated resource are not
			// applied.
			view = inflater.inflate(imageIds[position], null);

			if (position == imageIds.length - 1)
				view.setOnClickListener(new ResourceFinishListener(this));
		}
		return view;
	}

	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {

	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

}
