/*
 * Full-screen guide activity built from a ViewPager and a row of indicator dots. Static fields set
 * before launch choose the page source (guideMode 0 uses backgrounds, 1 uses layouts, 2 uses a
 * BaseAdapter), the dot size and the callbacks; start sets only mode 2. onCreate reads the image
 * ids and dot drawables from the intent, builds the pager through createAdapter, and adds one dot
 * per real page. GuidePageChangeListener then moves the selected dot and finishes the activity at
 * the trailing blank page. Because viewPager, adapter and the listeners are static, they are
 * shared across instances.
 */
package net.ot24.et.sqtlib.ui.guide;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import net.ot24.et.sqtlib.R;
import net.ot24.et.ui.base.BaseActivity;
import net.ot24.et.utils.DisplayUtils;

public class WelcomeCNLandActivity extends BaseActivity {

	Activity activity = null;
	/**
	 * Static so that selectPage can reach it; it holds the most recently created pager.
	 */
	private static ViewPager viewPager;
	private PagerAdapter pagerAdapter;
	private int[] imageIds = null;
	/**
	 * -1 means the intent carried no drawable id.
	 */
	private int selectedImage = -1;
	private int unselectedImage = -1;
	LinearLayout indicatorLayout;
	/**
	 * pageCount excludes the trailing blank page. currentPage is the index whose dot is shown as
	 * selected.
	 */
	int pageCount, currentPage = 0;
	static GuidePageListener pageListener;
	private static BaseAdapter adapter;
	private static int dotSize = 35;
	/**
	 * 0 selects background pages, 1 selects inflated layouts and 2 selects the wrapped adapter.
	 */
	private static int guideMode = 0;
	private static OnDestroyCallback destroyCallback = null;

	public static void start(Context context, BaseAdapter adapter,
			int selectedImageId, int unSelectedImageId) {

		// Adapter mode. No image list extra is added here, so readIntent leaves imageIds null.
		guideMode = 2;
		WelcomeCNLandActivity.adapter = adapter;

		Intent intent = new Intent(context, WelcomeCNLandActivity.class);
		intent.putExtra("Guide_Image_Select", selectedImageId);
		intent.putExtra("Guide_Image_Unselect", unSelectedImageId);
		context.startActivity(intent);
	}

	private void readIntent() {
		Intent intent = getIntent();
		// A missing extra gives null, which createAdapter turns into an empty array.
		imageIds = intent.getIntArrayExtra("Guide_Image_list");
		selectedImage = intent.getIntExtra("Guide_Image_Select",
				-1);
		unselectedImage = intent.getIntExtra(
				"Guide_Image_Unselect", -1);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		readIntent();
		View view = createView(this, imageIds, selectedImage, unselectedImage);
		setContentView(view);
	}

	public View createView(Activity activity, int[] imageIds, int selectedImage, int unselectedImage) {
		// Stores the activity used to create views and later finished by the page listener.
		this.activity = activity;

		View view = LayoutInflater.from(activity).inflate(
				R.layout.activity_welcome_cn_land, null);
		viewPager = (ViewPager) view
				.findViewById(R.id.welcome_cn_land_viewpager);
		indicatorLayout = (LinearLayout) view
				.findViewById(R.id.welcome_cn_land_LinearLayout);
		this.imageIds = imageIds;
		this.selectedImage = selectedImage;
		this.unselectedImage = unselectedImage;
		setupPager();

		return view;
	}

	private PagerAdapter createAdapter(Activity activity, int[] imageIds) {
		// The mode 0 and mode 1 pagers read the array length for their count, so null must not
		// reach them.
		if (imageIds == null)
			imageIds = new int[0];
		if (guideMode == 1)
			return new ResourceGuidePager(this.activity, imageIds);
		else if (guideMode == 0)
			return new BackgroundGuidePager(this.activity, imageIds);
		else
			return new AdapterGuidePager(activity, adapter);
	}

	private void setupPager() {
		pagerAdapter = createAdapter(activity, imageIds);
		// the last page is an empty trailing page without an indicator dot
		pageCount = pagerAdapter.getCount() - 1;
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(new GuidePageChangeListener(this));

		// Adds one dot per real page, each a square of dotSize dip converted to pixels, starting
		// unselected.
		for (int i = 0; i < pageCount; i++) {
			ImageView imageView = new ImageView(activity);
			imageView.setImageResource(unselectedImage);
			imageView.setScaleType(ImageView.ScaleType.CENTER);
			int size = DisplayUtils.dipToPx(activity, dotSize);
			imageView.setLayoutParams(new ViewGroup.LayoutParams(size, size));
			indicatorLayout.addView(imageView);
		}

		// Marks the first dot. currentPage is already 0, so no other dot is cleared.
		updateIndicator(0);
	}

	final void updateIndicator(int position) {
		// The trailing blank page has no dot, so the previous selection stays as it is.
		if (position == pageCount)
			return;
		ImageView select = (ImageView) indicatorLayout.getChildAt(position);
		select.setImageResource(selectedImage);
		// Clears the old dot only when it differs, for example moving from 1 to 2 selects dot 2
		// and unselects dot 1.
		if (currentPage != position) {
			ImageView unselect = (ImageView) indicatorLayout
					.getChildAt(currentPage);
			unselect.setImageResource(unselectedImage);
		}
		currentPage = position;
	}

	public static void setDotSize(int size) {
		dotSize = size;
	}

	public static void setDestroyCallback(OnDestroyCallback callback) {
		destroyCallback = callback;
	}
	
	@Override
	protected void onPause() {
		// Sets the exit animation before the pause completes.
		applyTransition();
		super.onPause();
	}

	@TargetApi(Build.VERSION_CODES.ECLAIR)
	private void applyTransition() {
		if (Build.VERSION.SDK_INT >= 5) {
			overridePendingTransition(R.anim.anim_up, R.anim.anim_left);
		}
	}

	@Override
	protected void onDestroy() {
		// Runs the callback before super.onDestroy.
		if (destroyCallback != null)
			destroyCallback.onDestroy();
		super.onDestroy();
	}
	
	public static void selectPage(int num) {
		if(viewPager != null){
			// Does nothing until some guide view has been created.
			viewPager.setCurrentItem(num);
		}
	}
	
	public static void setPageListener(GuidePageListener pageListener) {
		WelcomeCNLandActivity.pageListener = pageListener;
	}
}
