/*
 * A clickable text span that routes a tapped link by its prefix. "tel:" places a call directly.
 * Any "http" prefix, which includes "https", opens the in-app WebMessage screen with the address
 * in the "url" extra. "EJump" is passed to UrlJumper, and a short error toast appears when that
 * returns false.
 */
package net.ot24.et.sqtlib.ui.setting.other;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.style.ClickableSpan;
import android.view.View;

import net.ot24.et.sqtlib.R;
import net.ot24.et.sqtlib.util.UrlJumper;
import net.ot24.et.sqtlib.ui.base.WebMessage;
import net.ot24.et.utils.DebugLog;

class ActionLinkSpan extends ClickableSpan {

    private String url;
    private Context context;
    
    ActionLinkSpan(Context c, String u) {
        url = u;
        context = c;
    }
    
    @Override
    public void onClick(View widget) {
        // The prefix checks are separate, case-sensitive ifs. url must be non-null, and a link
        // that matches none of them does nothing.
        if (url.startsWith("tel:")) {
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(url));
            context.startActivity(intent);
        }
        if (url.startsWith("http")) {
            Intent intent = new Intent(context, WebMessage.class);
            intent.putExtra("url", url);
            context.startActivity(intent);
        }
        if (url.startsWith("EJump")) {
            if (!UrlJumper.handleUrl(url, context)) {
                DebugLog.toastShort(context, context.getString(R.string.task_view_error));
            }
        } 
    }
}
