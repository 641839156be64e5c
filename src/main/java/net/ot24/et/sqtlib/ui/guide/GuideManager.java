/*
 * A lazily created singleton that forwards each call to the static members of
 * WelcomeCNLandActivity, so its settings apply to every guide launched afterwards. Set the dot
 * size before start, because the activity reads it while building its dots. selectPage takes
 * effect only after the guide's pager exists.
 */
package net.ot24.et.sqtlib.ui.guide;

import android.content.Context;
import android.widget.BaseAdapter;

public class GuideManager implements GuideService {

	private static GuideManager instance = null;
	private GuideSettings settings = null;

	private GuideManager() {
	}

	/**
	 * Synchronized so that concurrent first calls create only one instance.
	 */
	public static synchronized GuideManager getInstance() {
		if (instance == null) {
			instance = new GuideManager();
		}
		return instance;
	}

	public void setDotSize(int dotSize){
		WelcomeCNLandActivity.setDotSize(dotSize);
	}
	
	public void start(Context context, BaseAdapter adapter, int selectedImageId, int unSelectedImageId){
		WelcomeCNLandActivity.start(context, adapter, selectedImageId, unSelectedImageId);
	}
	
	public void setDestroyCallback(OnDestroyCallback callback) {
		WelcomeCNLandActivity.setDestroyCallback(callback);
	}
	
	public void selectPage(int num){
		WelcomeCNLandActivity.selectPage(num);
	}
	
	public void setPageListener(GuidePageListener listener){
		WelcomeCNLandActivity.setPageListener(listener);
	}
}
