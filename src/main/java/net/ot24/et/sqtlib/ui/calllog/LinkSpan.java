package net.ot24.et.sqtlib.ui.calllog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.style.ClickableSpan;
import android.view.View;

import net.ot24.et.sqtlib.R;
import net.ot24.et.sqtlib.ui.base.WebMessage;
import net.ot24.et.sqtlib.util.UrlJumper;
import net.ot24.et.utils.DebugLog;

class LinkSpan extends ClickableSpan{
	private String url;
	private Context context;

	LinkSpan(Context ctx, String url) {
		this.url = url;
		this.context = ctx;
	}

	@Override
	public void onClick(View widget) {
		// 响应电话点击事件
		if (url.startsWith("tel:")) {
			Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
			context.startActivity(intent);
		}
		//响应url点击事件，url 要用http://开头
		if(url.startsWith("http://")){
			DebugLog.logInfo(url);
			// Uses MessageAdapter's static context instead of this span's own, so a MessageAdapter
			// must already have been created.
			Intent intent = new Intent(MessageAdapter.context, WebMessage.class);
			intent.putExtra("url", url);
			MessageAdapter.context.startActivity(intent);
		}

		if(url.startsWith("EJump")){
			if(!UrlJumper.handleUrl(url, context)){
				//跳转出错，提示用户
				DebugLog.toastShort(context, context.getString(R.string.customer_view_error));
			}

		}

	}

}
