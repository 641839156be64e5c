/*
 * Holds the views of one chat message row so an adapter can reuse them; isLeft starts true.
 */
package net.ot24.et.sqtlib.ui.calllog;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

class ChatMessageViewHolder {
	public TextView timeView;// 发送时间
	public TextView contentView;// 聊天内容
	public ImageView avatar;// 聊天头像
	public TextView userNameView;
	public ProgressBar sendProgress; //发送时的进度条
	public ImageView errorIcon; //发送失败时，显示此图标，点击此图标可重发
	public boolean isLeft = true;

}
