package net.ot24.et.sqtlib.ui.calllog;

import android.content.Context;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.List;

import net.ot24.et.logic.entity.Msg;
import net.ot24.et.sqtlib.R;
import net.ot24.et.utils.DebugLog;

public class MessageAdapter extends BaseAdapter {

	private List<Msg> messages;
	/**
	 * Static so LinkSpan can start the web page activity from it; each new adapter overwrites it
	 * for every instance.
	 */
	static Context context;
	public MessageActionListener listener;
	private LayoutInflater inflater;

	public MessageAdapter(Context ctx, List<Msg> messages) {
		context = ctx;
		this.messages = messages;
		// Throws ClassCastException if the context does not implement MessageActionListener.
		listener = (MessageActionListener) ctx;
		inflater = LayoutInflater.from(ctx);
	}

	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public Object getItem(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	 @Override
	    public int getItemViewType(int position) {
	        Msg message = messages.get(position);
	        if(message.getFrom() != null){ //接收
	        	return 0;
	        }else{ // 发送
	        	return 1;
	        }
	    }
	    
	    @Override
	    public int getViewTypeCount() {
	        // Must equal the number of distinct values getItemViewType returns.
	        return 2;
	    }

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Msg message = messages.get(position);
		boolean isLeft = true; // 左边消息
		if (message.getFrom() != null) {
			isLeft = false;// 右边消息
		}
		ChatMessageViewHolder holder;
		View view = convertView;
		// Inflation happens only when convertView is null; the view type keeps a recycled view on
		// the same side as the message.
		if (view == null) {
			if (isLeft) {
				view = inflater.inflate(
						R.layout.customer_item_msg_text_left, null);
			} else {
				view = inflater.inflate(
						R.layout.customer_item_msg_text_right, null);
			}

			holder = new ChatMessageViewHolder();
			holder.timeView = (TextView) view.findViewById(R.id.tv_sendtime);
			holder.contentView = (TextView) view
					.findViewById(R.id.tv_chatcontent);
			holder.avatar = (ImageView) view.findViewById(R.id.iv_userhead);
			holder.userNameView = (TextView) view
					.findViewById(R.id.tv_username);
			holder.sendProgress = (ProgressBar) view.findViewById(R.id.message_pro_send);
			holder.errorIcon = (ImageView) view.findViewById(R.id.image_send_error);
			holder.isLeft = isLeft;
			// 设置进度条和错误图标显示与否
			if (isLeft) {
				// These only set the starting state; the status check below can still show either
				// view on both sides.
				holder.sendProgress.setVisibility(View.GONE);
				holder.errorIcon.setVisibility(View.GONE);
			} else {
				holder.sendProgress.setVisibility(View.VISIBLE);
				holder.errorIcon.setVisibility(View.VISIBLE);
			}
			view.setTag(holder);
		} else {
			holder = (ChatMessageViewHolder) view.getTag();
		}

		// The time is set first; a reply message then overwrites the time view with its body and
		// hides the bubble, avatar and name.
		holder.timeView.setText(message.getWhenTime());
		if (message.isReply()) {
			// 提示消息
			holder.contentView.setVisibility(View.GONE);
			holder.avatar.setVisibility(View.GONE);
			holder.userNameView.setVisibility(View.GONE);
		
			holder.timeView.setVisibility(View.VISIBLE);
			holder.timeView.setText(message.getBody());
		} else {
			holder.contentView.setVisibility(View.VISIBLE);
			holder.avatar.setVisibility(View.VISIBLE);
			holder.userNameView.setVisibility(View.VISIBLE);
			
			// Non-reply rows show the time only when isShowTime is set.
			if (message.isShowTime()) {
				holder.timeView.setVisibility(View.VISIBLE);
			} else {
				holder.timeView.setVisibility(View.GONE);
			}
		}

		// Unknown status values hide both views, the same as status 0.
		if (holder.sendProgress != null) {
			if (message.getStatus() == 0) { // 表示发送成功
				holder.sendProgress.setVisibility(View.GONE);
				holder.errorIcon.setVisibility(View.GONE);
			} else if (message.getStatus() == 1) { // 发送中
				holder.sendProgress.setVisibility(View.VISIBLE);
				holder.errorIcon.setVisibility(View.GONE);
			} else if (message.getStatus() == 2) { // 发送失败
				holder.sendProgress.setVisibility(View.GONE);
				holder.errorIcon.setVisibility(View.VISIBLE);
			} else {
				holder.sendProgress.setVisibility(View.GONE);
				holder.errorIcon.setVisibility(View.GONE);
			}
		}
		// Listeners are replaced on every bind so a recycled view acts on the message it now
		// shows.
		holder.errorIcon.setOnClickListener(new MessageResendClickListener(this, message));// 重发
		holder.contentView.setOnLongClickListener(new MessageLongClickListener(this, message));
		DebugLog.logInfo("============="+message.getBody());
		// HTML in the body is rendered, and LinkMovementMethod lets span clicks reach LinkSpan;
		// this must come before linkify, which reads the URLSpans Html.fromHtml created.
		holder.contentView.setText(Html.fromHtml(message.getBody()));
		holder.contentView.setMovementMethod(LinkMovementMethod.getInstance());
		linkify(holder.contentView);
		return view;
	}
	
	// 将文本中的链接替换为自定义的可点击span
	void linkify(TextView view) {
        CharSequence text = view.getText();
        // Text that is not Spannable carries no spans and is left unchanged.
        if (text instanceof Spannable) {
                int end = text.length();
                Spannable sp = (Spannable) view.getText();
                URLSpan[] urlSpans = sp.getSpans(0, end, URLSpan.class);
                SpannableStringBuilder style = new SpannableStringBuilder(text);
                style.clearSpans();// should clear old spans
                
                for (URLSpan urlSpan : urlSpans) {
                        LinkSpan clickableSpan = new LinkSpan(context, urlSpan.getURL());
                       // Ranges are read from the original spannable, which still holds the
                       // URLSpans after the copy was cleared.
                       style.setSpan(clickableSpan, sp.getSpanStart(urlSpan),
                                sp.getSpanEnd(urlSpan), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                }
                view.setText(style);
        }
}

}
