/*
 * Lists the current user's stored messages, newest first, from EtSdkManager.messageHandler
 * filtered by the stored uid. Each time setupListView runs it builds a fresh MessageListAdapter
 * over the messages field. updateEmptyView then shows either the empty text or the list layout,
 * depending on the adapter's count. Deleting a message re-queries the database and rebuilds the
 * adapter rather than removing a single row. createItemMenu, showDeleteConfirm and
 * openOfficialWebsite supply the menu list, the delete confirmation and the browser launch used
 * from the list's item listeners.
 */
package net.ot24.et.sqtlib.ui.setting.account;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import net.ot24.et.EtSdkManager;
import net.ot24.et.logic.db.AppSettings;
import net.ot24.et.logic.entity.Msg;
import net.ot24.et.logic.TrackingEvent;
import net.ot24.et.sqtlib.R;
import net.ot24.et.sqtlib.ui.calllog.MessageListAdapter;
import net.ot24.et.ui.base.BaseActivity;
import net.ot24.et.ui.dialog.DialogHelper;
import net.ot24.et.utils.BrowserLauncher;
import net.ot24.et.utils.ExceptionUtils;

public class MessageCenterActivity extends BaseActivity {

    LinearLayout backLayout;
    Button backButton;
    TextView titleView;
    ListView listView;
    List<Msg> messages;
    MessageListAdapter adapter;

    public void initViews() {
        backLayout = (LinearLayout) findViewById(R.id.view_title_back_lyt);
        backButton = (Button) findViewById(R.id.view_title_back);
        titleView = (TextView) findViewById(R.id.view_title);
    }

    private void refreshMessages() {
        setupListView();
    }

    /**
     * Any failure to launch the browser is logged and ignored, so the screen stays open.
     */
    final void openOfficialWebsite() {
        String url = context.getString(R.string.config_officialWebsite);
        try{
            BrowserLauncher.open(this, url);
        } catch (Exception e) {
            ExceptionUtils.logIgnoredException(e);
        }
    }

    /**
     * Deletes the row by id, then reloads the messages and rebuilds the adapter and the empty
     * view. When the uid is two characters or shorter, the reload is skipped and the previously
     * loaded list is reused.
     */
    void deleteMessage(long ID) {
        EtSdkManager.messageHandler.deleteById(Msg.class, ID);
        String uid = AppSettings.getUid();
        if (uid.length() > 2) {
            // Single quotes in the uid are doubled so the value stays inside the SQL string
            // literal; for example, a'b becomes 'a''b'.
            messages = EtSdkManager.messageHandler.findAllByWhere(Msg.class, "uid like '" + uid.replace("'", "''") + "' ORDER BY whentime DESC");
        }
        refreshMessages();
        updateEmptyView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_center);
        initViews();
        String uid = AppSettings.getUid();
        // A uid of two characters or fewer loads nothing, so messages is still null when
        // setupListView builds the adapter.
        if (uid.length() > 2) {
            messages = EtSdkManager.messageHandler.findAllByWhere(Msg.class, "uid like '" + uid.replace("'", "''") + "' ORDER BY whentime DESC");
            Log.i("see", "消息中心 mList is" + messages);
        }
        setupViews();
        updateEmptyView();
    }

    void setupViews() {
        setupListView();
        initTitleAndClicks();
    }

    void initTitleAndClicks() {
        titleView.setText(getString(R.string.setting_message_center));
        backLayout.setOnClickListener(new MessageCenterCloseClickListener(this));
        backButton.setOnClickListener(new MessageCenterBackClickListener(this));
    }

    /**
     * Must run after setupListView, because it reads the adapter's count.
     */
    void updateEmptyView() {
        if (adapter.getCount() == 0) {
            findViewById(R.id.msg_empty_text).setVisibility(View.VISIBLE);
            findViewById(R.id.message_center_info_layout).setVisibility(View.GONE);
        } else {
            findViewById(R.id.msg_empty_text).setVisibility(View.GONE);
            findViewById(R.id.message_center_info_layout).setVisibility(View.VISIBLE);
        }
    }

    private void setupListView() {
        this.listView = (ListView) findViewById(R.id.msglistView);
        adapter = new MessageListAdapter(this, messages);
        this.listView.setAdapter(adapter);
        listView.setOnItemClickListener(new MessageItemClickListener(this));
        listView.setOnItemLongClickListener(new MessageItemLongClickListener(this));
    }

    /**
     * True when the list holds more than five rows.
     */
    final boolean hasMoreItems() {
        return listView.getAdapter().getCount() > 5;
    }

    /**
     * True when position is the last visible row or one of the two rows above it; with the last
     * visible position at 10, positions 8, 9 and 10 match.
     */
    boolean isNearLastItem(int position) {
        return listView.getLastVisiblePosition() == position || listView.getLastVisiblePosition() - 1 == position || listView.getLastVisiblePosition() - 2 == position;
    }

    /**
     * Builds a two-row menu list, with the web entry at position 0 and the delete entry at
     * position 1.
     */
    final ListView createItemMenu() {
        ListView lv = new ListView(this);
        lv.setAdapter(new ArrayAdapter<String>(getApplicationContext(), R.layout.item_msg_dialog, new String[]{getString(R.string.message_web), getString(R.string.message_dele)}));
        lv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        lv.setDivider(getResources().getDrawable(R.drawable.horizontal_line));
        return lv;
    }

    /**
     * Shows a confirm dialog through the shared dialogManager, keyed by the
     * MessageCenterActivity_DeleteMsgDialog ordinal; MessageDeleteListener receives the message
     * ID.
     */
    final void showDeleteConfirm(final long ID) {
        DialogHelper dialog = new DialogHelper(this).setTitle(getString(R.string.common_tip)).setMessage(getString(R.string.business_set_tip_info));
        EtSdkManager.dialogManager.showPage(TrackingEvent.MessageCenterActivity_DeleteMsgDialog.ordinal(), dialog.showConfirm(new MessageDeleteListener(this, ID)));
    }
}
