/*
 * Holds a group row's container layout for reuse, along with its adapter.
 */
package net.ot24.et.sqtlib.ui.calllog;

import android.widget.LinearLayout;

// 通话列表组件缓存类
class GroupHolder {

	GroupHolder(CallLogAdapter callloghelper) {
		this.adapter = callloghelper;
	}

	LinearLayout container;
	final CallLogAdapter adapter;

}
