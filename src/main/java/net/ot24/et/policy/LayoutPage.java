/*
 * Abstract BaseView built from a layout resource id whose subclasses must supply a page title.
 */
package net.ot24.et.policy;

import android.content.Context;

import net.ot24.et.ui.base.BaseView;

/**
 * 
 * 应用布局页
 */
public abstract class LayoutPage extends BaseView {

	public LayoutPage(Context context, int layout) {
		super(context, layout);
	}

	public abstract String getTitle();

}
