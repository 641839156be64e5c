/*
 * Plays a spinning image and a fading star while a call-time count runs, starting the first time
 * the window gains focus. onCreate only finds the views and raises needsAnimation.
 * onWindowFocusChanged then builds the animations, posts tickRunnable at once on countHandler, and
 * posts hideRunnable three seconds later on the inherited handler. onPause cancels both animations
 * and both posted tasks.
 */
package net.ot24.et.sqtlib.ui.setting.other;

import android.os.Bundle;
import android.os.Handler;
import android.view.animation.AlphaAnimation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import net.ot24.et.sqtlib.R;
import net.ot24.et.sqtlib.ui.calllog.CallLogAdapter;
import net.ot24.et.ui.base.BaseActivity;

/**
 * 估算通话时间
 */
public class CallCount extends BaseActivity {

	TextView titleText;
	boolean isResumed = true;
	boolean needsAnimation = false;
	boolean showStartText = true;
	Button startButton;
	ImageView starImage;
	ImageView mainImage;
	RotateAnimation rotateAnimation;
	AlphaAnimation alphaAnimation;

	Runnable hideRunnable = new CallCountStopTask(this);
	

	Runnable tickRunnable = new CallCountTickTask(this);
	/**
	 * Refers to the same list object that CallLogAdapter.summaryEntries held when this activity
	 * was constructed.
	 */
	List<String> callItems = CallLogAdapter.summaryEntries;
	int callCounter = 0;
	Handler countHandler = new CallCountTextHandler(this);

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// The animations are built here rather than in onCreate because the image has its measured
		// size only after layout, and the rotation pivot depends on that size. The flag makes this
		// happen once, and nothing in this class sets it back to true after onPause.
		if (this.needsAnimation) {
			initAnimations();
			mainImage.startAnimation(rotateAnimation);
			starImage.startAnimation(alphaAnimation);
			this.handler.postDelayed(hideRunnable, 3000);
			this.countHandler.postDelayed(tickRunnable, 0);
			this.needsAnimation = false;
		}
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_call_conunt);
		initTitleBar();
		initViews();
		this.needsAnimation = true;

	}

	@Override
	protected void onPause() {
		super.onPause();
		mainImage.clearAnimation();
		starImage.clearAnimation();
		this.handler.removeCallbacks(hideRunnable);
		this.countHandler.removeCallbacks(tickRunnable);
		if (showStartText) {
			startButton.setText(getString(R.string.call_count_start));
		}
		
		this.isResumed = false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	private void initViews() {
		titleText = (TextView) findViewById(R.id.text1);
		startButton = (Button) findViewById(R.id.buttonmessage);
		starImage = (ImageView) findViewById(R.id.image_star);
		mainImage = (ImageView) findViewById(R.id.images);
		startButton.setOnClickListener(new CallCountToggleClick(this));
	}

	/**
	 * The image turns three full times (1080 degrees) every 5000 ms at constant speed around its
	 * centre, restarting forever: repeat mode 1 is RESTART and a count of -1 means infinite. The
	 * star fades in over 1500 ms, also repeating forever.
	 */
	public void initAnimations() {
		float cx = mainImage.getWidth() / 2.0F;
		float cy = mainImage.getHeight() / 2.0F;
		rotateAnimation = new RotateAnimation(0.0F, 1080.0F, cx, cy);
		rotateAnimation.setDuration(5000L);
		rotateAnimation.setFillAfter(true);

		LinearInterpolator interpolator = new LinearInterpolator();
		rotateAnimation.setInterpolator(interpolator);
		rotateAnimation.setRepeatMode(1);
		rotateAnimation.setRepeatCount(-1);
		alphaAnimation = new AlphaAnimation(0.0F, 1.0F);
		alphaAnimation.setDuration(1500L);
		alphaAnimation.setRepeatCount(-1);
	}

	private void initTitleBar() {
		TextView titleText = (TextView) findViewById(R.id.view_title);
		titleText.setText(getString(R.string.call_estimates_tools));
		Button backButton = (Button) findViewById(R.id.view_title_back);

		backButton.setOnClickListener(new CallCountCloseClick(this));
	}

}
