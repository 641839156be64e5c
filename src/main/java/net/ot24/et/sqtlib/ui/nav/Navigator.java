/*
 * Contract for a tab bar: select a tab, reset, show or hide, close.
 */
package net.ot24.et.sqtlib.ui.nav;

/**
 * Tab导航的控制接口
 *
 */
public interface Navigator {

	public void selectTab(Tab tab);
	
    public void reset(); 
    
	public void applyVisibility(Visibility v);

	public void close();
}
