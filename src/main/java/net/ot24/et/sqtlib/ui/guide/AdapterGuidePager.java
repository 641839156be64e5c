/*
 * Pager adapter that wraps a BaseAdapter and adds one transparent blank page after its items. Item
 * views come from the wrapped adapter's getView, and clicking the last real item finishes the
 * activity through AdapterFinishListener.
 */
package net.ot24.et.sqtlib.ui.guide;

import android.app.Activity;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

public class AdapterGuidePager extends PagerAdapter {

	Activity activity;
	BaseAdapter adapter;

	public AdapterGuidePager(Activity activity, BaseAdapter adapter) {
		super();

		this.adapter = adapter;
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// The extra page is the trailing transparent page, so 3 adapter items give 4 pager pages.
		return adapter.getCount() + 1;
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
		// Only the trailing page has a position equal to the item count, for example position 3 of
		// 4.
		if (adapter.getCount() == position) {
			TextView textView = new TextView(activity);
			textView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
			textView.setBackgroundColor(Color.TRANSPARENT);
			view = textView;
		} else {
			// convertView and parent are passed as null, so the wrapped adapter builds a new view
			// for each page.
			view = adapter.getView(position, null, null);
			if (position == adapter.getCount() - 1)
				view.setOnClickListener(new AdapterFinishListener(this));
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
