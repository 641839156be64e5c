/*
 * Shows pages by index; the two-argument form passes isPush as false.
 */
package net.ot24.et.policy;

/**
 * 
 * 页面导航器分发器
 */
public abstract class PageNavigator {

	public void showPage(int index,LayoutPage page) {
		showPage(index,page,false);
	}
	
	public abstract void showPage(int index,LayoutPage page,boolean isPush);

}
