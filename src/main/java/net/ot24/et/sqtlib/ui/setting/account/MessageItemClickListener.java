/*
 * Toggles a tapped message open or closed and closes the others. It fetches details when the
 * message is unread or its body is shorter than two characters. When more items exist, it scrolls
 * the list so an opened item near the end stays visible.
 */
package net.ot24.et.sqtlib.ui.setting.account;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.AdapterView;

import net.ot24.et.logic.request.MessageDetailTask;
import net.ot24.et.logic.entity.Msg;
import net.ot24.et.utils.DebugLog;

/**
 * 消息点击监听器 - 处理消息打开/关闭和已读状态
 */
class MessageItemClickListener implements AdapterView.OnItemClickListener {
    final MessageCenterActivity activity;

    MessageItemClickListener(MessageCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressLint("NewApi")
    public void onItemClick(AdapterView<?> l, final View v, int position, long id) {
        Msg msg = (Msg) l.getItemAtPosition(position);

        msg.setOpen(!msg.isOpen());
        DebugLog.logInfo("msg type = " + msg.getType() + ", body = " + msg.getBody() + ", isOpen = " + msg.isOpen());

        // Entries are matched by id; every entry with a different id is closed, which leaves the
        // tapped one as just toggled.
        for (Msg e : activity.messages) {
            if (e.get_id() != msg.get_id()) {
                e.setOpen(false);
            }
        }
        DebugLog.logInfo("----------=-=" + msg.getBody());
        // The list is redrawn before the request starts, so the toggle shows at once.
        // MessageReadResultListener later marks the message read, or undoes the toggle on error.
        if (msg.getBody().length() < 2 || msg.getIsRead().equals("0")) {
            DebugLog.logInfo("发送请求 获得 消息 url ");
            activity.adapter.notifyDataSetChanged();
            new MessageDetailTask(activity.context, msg, false).setToastOnError(false).setCancelable(true)
                    .start(new MessageReadResultListener(this, msg));
        } else {
            activity.adapter.notifyDataSetChanged();
        }

        if (activity.hasMoreItems()) {
            if (activity.isNearLastItem(position)) {
                if (msg.isOpen()) {
                    int alwayPresent = 3;
                    activity.listView.setSelection(activity.listView.getFirstVisiblePosition() + alwayPresent);
                }
            }

            DebugLog.logInfo("position = " + position + ", size = " + activity.listView.getCount());
            // Example: with 10 rows, positions 7 to 9 are greater than 6, so the list jumps to the
            // last adapter row.
            if (position > activity.listView.getCount() - 4) {
                activity.listView.setSelection(
                        activity.listView.getAdapter().getCount() - 1);
            }
        }
    }
}
