/*
 * Shows a menu dialog for a long-pressed message and wires its rows to MessageMenuClickListener,
 * passing the message's row id.
 */
package net.ot24.et.sqtlib.ui.setting.account;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import net.ot24.et.EtSdkManager;
import net.ot24.et.logic.TrackingEvent;
import net.ot24.et.sqtlib.R;
import net.ot24.et.ui.dialog.DialogHelper;
import net.ot24.et.policy.LayoutPage;

/**
 * 长按消息显示菜单
 */
class MessageItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final MessageCenterActivity activity;

    MessageItemLongClickListener(MessageCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View v, int position, long id) {
        ListView onPopuListView = activity.createItemMenu();

        LayoutPage d = new DialogHelper(activity)
                .setTitle(R.string.setting_message_realtile)
                .showView(onPopuListView);
        // The ordinal of the tracking enum constant is the page id passed to the dialog manager.
        EtSdkManager.dialogManager.showPage(TrackingEvent.MessageCenterActivity_InitListView_ListView_SetOnItemLongClickListener.ordinal(), d);

        // The menu listener gets the shown dialog so that it can dismiss it, and gets the item id
        // as the message id.
        onPopuListView.setOnItemClickListener(new MessageMenuClickListener(this, d, id));
        // Returning false tells the list view that the long press was not consumed.
        return false;
    }
}
