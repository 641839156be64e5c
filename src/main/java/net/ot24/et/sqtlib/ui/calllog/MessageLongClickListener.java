/*
 * Passes a long press on a message's text to the adapter's listener; returning false leaves the
 * event unconsumed.
 */
package net.ot24.et.sqtlib.ui.calllog;

import android.view.View;

import net.ot24.et.logic.entity.Msg;

class MessageLongClickListener implements View.OnLongClickListener {

	MessageLongClickListener(MessageAdapter adapter, Msg msg){
		this.adapter = adapter;
		this.msg = msg;
	}

	@Override
	public boolean onLongClick(View v) {
		adapter.listener.onLongClick(msg);
		return false;
	}
	
	final MessageAdapter adapter;
	final Msg msg;

}
