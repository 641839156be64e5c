/*
 * Lists ChatItem contacts in one of two layouts, chosen by the mode given at construction. Mode 0
 * shows name, number and avatar; mode 1 adds a checkbox for choosing contacts. Row views are
 * reused through a ContactListViewHolder kept in the view tag. In mode 1 the checked state comes
 * from selectedContacts, and checkbox clicks go through ContactCheckListener to the
 * OnContactCheckedListener. Both should be set with the setters before the list is drawn, or boxes
 * show unchecked and report nothing.
 */
package net.ot24.et.sqtlib.ui.calllog;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import net.ot24.et.EtSdkManager;
import net.ot24.et.contact.ChatItem;
import net.ot24.et.sqtlib.R;
import net.ot24.et.utils.DeviceUtils;
import net.ot24.et.utils.StringUtils;

public class ContactListAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private List<ChatItem> contacts = null;
    /**
     * 0 selects the plain contact row and 1 the selectable row; any other value makes
     * getViewForMode return null.
     */
    private int mode = 0;
    /**
     * Package-visible so ContactCheckListener can test membership; contains is used, so matching
     * depends on ChatItem equality.
     */
    List<ChatItem> selectedContacts = null;
    /**
     * Read by ContactCheckListener; when it is null, mode-1 checkboxes get no click handler.
     */
    OnContactCheckedListener checkListener = null;

    public ContactListAdapter(Context context, List<ChatItem> friendList, int mode) {
        super();
        this.inflater = LayoutInflater.from(context);
        this.contacts = friendList;
        this.mode = mode;

    }

    public void setCheckListener(OnContactCheckedListener checkListener) {
        this.checkListener = checkListener;
    }

    public void setSelectedContacts(List<ChatItem> selectedFriends) {
        this.selectedContacts = selectedFriends;
    }

    @Override
    public int getCount() {

        return contacts.size();
    }

    @Override
    public Object getItem(int position) {

        return contacts.get(position);
    }

    @Override
    public long getItemId(int position) {

        // The position doubles as the row id, so ids shift when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getViewForMode(position, convertView);
    }

    /**
     * mode is set only in the constructor, so every recycled view was inflated from the layout
     * this switch picks.
     */
    private View getViewForMode(int position, View convertView) {

        View view = null;
        switch (mode) {
            case 0:
                view = createContactView(position, convertView);
                break;
            case 1:
                view = createRecommendView(position, convertView);
                break;
        }
        return view;
    }

    private View createContactView(int position, View convertView) {
        ContactListViewHolder holder = null;
        View view = convertView;
        // A new view gets a holder stored in its tag; a recycled view returns its holder from the
        // tag.
        if (convertView == null) {
            view = inflater.inflate(R.layout.item_contact, null);
            holder = new ContactListViewHolder(this);
            holder.avatar = (ImageView) view.findViewById(R.id.contact_item_img);
            holder.nameView = (TextView) view.findViewById(R.id.contact_item_name);
            view.setTag(holder);
            holder.phoneView = (TextView) view.findViewById(R.id.contact_item_phone);
            view.setTag(holder);
        } else {
            holder = (ContactListViewHolder) convertView.getTag();
        }
        // Binding is skipped when the position is past the list end, leaving whatever the row view
        // already showed.
        if (contacts != null && getCount() > position) {
            bindContact(position, holder);
        }
        // Runs after bindContact, so the service icon is set after the avatar load was requested.
        bindServiceIcon(position, holder);
        return view;
    }

    private void bindContact(int position, ContactListViewHolder holder) {
        ChatItem contact = contacts.get(position);
        holder.nameView.setText(contact.getName());
        Log.i("see", "" + contact.getPhone());
        // Only a non-empty phone is written; an empty one leaves the text the row view already
        // had.
        if (StringUtils.isNotEmpty(contact.getPhone()))
            holder.phoneView.setText(contact.getPhone());
        // A null photo URI requests the default avatar; otherwise the string is parsed into a Uri.
        if (contact.getPhotoUri() == null) {
            EtSdkManager.sdkCallback.loadAvatar(holder.avatar, null, -1, false);
        } else {
            EtSdkManager.sdkCallback.loadAvatar(holder.avatar, Uri.parse(contact.getPhotoUri()), -1, false);
        }
    }

    /**
     * Acts only when the config_isSJBCustomer string reads exactly "true" and row 0's contact has
     * a null phone; an empty-string phone does not count.
     */
    private void bindServiceIcon(int position, ContactListViewHolder holder) {
        // Only the customer-service row (no number) at the head of the contact list.
        if ("true".equals(DeviceUtils.getContext().getString(R.string.config_isSJBCustomer)) && position == 0
                && contacts.get(position).getPhone() == null) {
            // 客服
            holder.avatar.setImageResource(R.drawable.ic_contact_serve);
        }
    }

    /**
     * Same holder pattern as createContactView, but it also looks up the checkbox that the
     * checked-state code below relies on.
     */
    private View createRecommendView(int position, View convertView) {
        ContactListViewHolder holder = null;
        View view = convertView;
        if (convertView == null) {
            view = inflater.inflate(R.layout.item_contact_recommend, null);
            holder = new ContactListViewHolder(this);
            holder.avatar = (ImageView) view.findViewById(R.id.contact_item_img);
            holder.nameView = (TextView) view.findViewById(R.id.contact_item_name);
            holder.phoneView = (TextView) view.findViewById(R.id.contact_item_phone);
            holder.checkBox = (CheckBox) view.findViewById(R.id.contactscreen_checkbox);
            view.setTag(holder);
        } else {
            holder = (ContactListViewHolder) convertView.getTag();
        }
        if (contacts != null && getCount() > position) {
            bindContact(position, holder);
            ChatItem contact = contacts.get(position);
            // The checked state is set on every bind because views are recycled; otherwise a
            // reused row would keep the previous contact's tick.
            if (selectedContacts != null && selectedContacts.contains(contact)) {
                holder.checkBox.setChecked(true);
            } else {
                holder.checkBox.setChecked(false);
            }
            if (checkListener != null) {
                // A new listener is set on each bind, so the click reports this row's contact and
                // not the one the view showed before.
                holder.checkBox.setOnClickListener(new ContactCheckListener(this, contact));
            }
        }

        return view;
    }
}
