/*
 * Passes a tap on the error icon to the adapter's listener as a resend request for the message
 * bound when the row was drawn.
 */
package net.ot24.et.sqtlib.ui.calllog;

import android.view.View;

import net.ot24.et.logic.entity.Msg;

class MessageResendClickListener implements View.OnClickListener {
	
	MessageResendClickListener(MessageAdapter adapter, Msg msg){
		this.adapter = adapter;
		this.msg = msg;
	}

	@Override
	public void onClick(View v) {
		adapter.listener.onResend(msg);
		
	}
	
	final MessageAdapter adapter;
	final Msg msg;

}
