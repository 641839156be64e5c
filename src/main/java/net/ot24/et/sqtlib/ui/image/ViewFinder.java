/*
 * Finds a child view by id and caches it in a SparseArray stored as the parent's tag, so later
 * lookups skip findViewById. The parent's tag must not be used for anything else.
 */
package net.ot24.et.sqtlib.ui.image;

import android.util.SparseArray;
import android.view.View;

public class ViewFinder {
	public static <T extends View> T findViewCached(View view, int id) {
		@SuppressWarnings("unchecked")
		SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();
		if (viewHolder == null) {
			viewHolder = new SparseArray<View>();
			view.setTag(viewHolder);
		}
		View childView = viewHolder.get(id);
		if (childView == null) {
			childView = view.findViewById(id);
			viewHolder.put(id, childView);
		}
		@SuppressWarnings("unchecked")
		T t = (T) childView;
		return t;
	}
}
