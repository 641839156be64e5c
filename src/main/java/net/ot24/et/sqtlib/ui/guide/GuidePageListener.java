/*
 * Callbacks that mirror ViewPager page events, forwarded with the same positions, including the
 * trailing blank page.
 */
package net.ot24.et.sqtlib.ui.guide;

public interface GuidePageListener {

	public void onPageSelected(int position);

	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

	public void onPageScrollStateChanged(int state);
}
