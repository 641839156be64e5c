/*
 * Drives an expandable list of the user's packages, one group row per package with its name,
 * balance, unit and end date. A check box marks the package whose combo id matches the stored
 * user's package id, and ticking another one makes it current through PackageCheckedListener.
 * Group 0 is a plain summary with no children, and each later group has one info child. Delete
 * passes through PackageButtonListener, a confirmation, CancelComboDialogListener and
 * CancelComboCallback, and ends in removePackage.
 */
package net.ot24.et.sqtlib.ui.calllog;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import net.ot24.et.EtSdkManager;
import net.ot24.et.logic.db.AppSettings;
import net.ot24.et.logic.entity.MyPackage;
import net.ot24.et.logic.entity.User;
import net.ot24.et.logic.TrackingEvent;
import net.ot24.et.sqtlib.R;
import net.ot24.et.sqtlib.ui.setting.account.PackageShopActivity;
import net.ot24.et.ui.dialog.ConfirmCallback;
import net.ot24.et.ui.dialog.DialogHelper;
import net.ot24.et.utils.DebugLog;

public class PackageAdapter extends BaseExpandableListAdapter {

	// 列表对象
	ExpandableListView listView;

	// 数据源
	List<MyPackage> packages = null;

	/**
	 * Holder of the most recently drawn group row; each getGroupView call replaces it, and
	 * PackageCheckedListener works on its check box.
	 */
	PackageGroupHolder groupHolder = null;

	Context context;

	int selectedIndex =0;

	/**
	 * User record read from the database at construction. Group rows compare each combo id with
	 * its package id, and removePackage and PackageCheckedListener change it.
	 */
	User user = null;

	/**
	 * Gets a message whose obj is the current package's name each time that package's group row is
	 * drawn.
	 */
	Handler handler = null;

	public PackageAdapter(Context context, List<MyPackage> packages, ExpandableListView listView, Handler handler) {
		this.handler = handler;
		this.context = context;
		this.packages = packages;
		this.listView = listView;
		user = User.getFromDB();
	}

	/**
	 * One listener for every buy and delete button; it finds the package from the Integer tag set
	 * on the button in getGroupView.
	 */
	View.OnClickListener buttonClickListener = new PackageButtonListener(this);

	@Override
	public int getGroupCount() {
		return packages.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		if (groupPosition == 0) { // 基本套餐无子项
			return 0;
		}
		return 1;

	}

	public MyPackage getPackage(int position) {
		return this.packages.get(position);
	}

	@Override
	public Object getGroup(int groupPosition) {
		return getPackage(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return null;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return 0;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return 0;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		// A new holder and a freshly inflated view are made on each call, without using
		// convertView, and the holder is also kept in the groupHolder field.
		groupHolder = new PackageGroupHolder(this);
		View view = View.inflate(context, R.layout.view_package_group_item,
				null);
		// 组件初始化
		groupHolder.checkLayout = (FrameLayout) view
				.findViewById(R.id.package_check_layout);
		groupHolder.checkBox = (CheckBox) view
				.findViewById(R.id.view_package_check);
		groupHolder.nameView = (TextView) view
				.findViewById(R.id.view_package_name);
		groupHolder.balancePreView = (TextView) view
				.findViewById(R.id.view_package_group_balance_pre);
		groupHolder.datePreView = (TextView) view
				.findViewById(R.id.view_package_group_date_pre);
		groupHolder.balanceView = (TextView) view
				.findViewById(R.id.view_package_group_balance);
		groupHolder.endDateView = (TextView) view
				.findViewById(R.id.view_package_end_date);
		groupHolder.buyButton = (Button) view
				.findViewById(R.id.view_package_buy_img);
		groupHolder.deleteButton = (Button) view
				.findViewById(R.id.view_package_del_img);
		groupHolder.extendImage = (ImageView) view
				.findViewById(R.id.view_package_extend_img);

		groupHolder.buyButton.setOnClickListener(buttonClickListener);
		groupHolder.deleteButton.setOnClickListener(buttonClickListener);
		// The tag must be an Integer group position, because the shared button listener casts it
		// to pick the package.
		groupHolder.buyButton.setTag(groupPosition);
		groupHolder.deleteButton.setTag(groupPosition);

		DebugLog.logInfo("getview times  ......");

		// 获取我的套餐信息
		MyPackage pack = packages.get(groupPosition);
		groupHolder.extendImage.setImageResource(R.drawable.msg_item_mark_down);

		groupHolder.nameView.setText(pack.getComName());
		// Balance followed by the unit; appendUnit then rewrites the text with the unit in black.
		groupHolder.balanceView.setText(pack.getComBalance()
				+ User.getFromDB().getUnit());
		appendUnit(groupHolder.balanceView);
		String enddate = pack.getEnddate();
		// End date is cut to its first 11 characters, so a 19-character value keeps characters 0
		// to 10; shorter values are kept whole.
		groupHolder.endDateView.setText(enddate.length() > 11 ? enddate.substring(0, 11) : enddate);
		DebugLog.logInfo("list package id = " + pack.getComboId() + ""
				+ user.getPackageId());
		// The package matching the user's package id is shown checked, disabled and in the lighter
		// colour, and its name is posted to the handler; every other package is unchecked and can
		// be ticked.
		if (!pack.getComboId().equals(user.getPackageId())) {
			groupHolder.checkBox.setChecked(false);
			groupHolder.nameView.setTextColor(context.getResources().getColor(
					R.color.package_text));
			groupHolder.checkBox.setEnabled(true);
		} else {
			groupHolder.nameView.setTextColor(context.getResources().getColor(
					R.color.package_text_light));
			groupHolder.checkBox.setChecked(true);
			groupHolder.checkBox.setEnabled(false);
			Message message = Message.obtain();
			message.obj = pack.getComName();
			handler.sendMessage(message);
		}
		// Attached after the setChecked calls above, so those calls on the fresh check box do not
		// trigger it.
		groupHolder.checkBox
				.setOnCheckedChangeListener(new PackageCheckedListener(this, pack));
		// 如果position为0时对显示进行修改
		if (groupPosition == 0) {
			// Group 0 hides the buttons, arrow and value views and puts its raw balance and end
			// date into the label views instead.
			groupHolder.buyButton.setVisibility(View.GONE);
			groupHolder.deleteButton.setVisibility(View.GONE);
			groupHolder.extendImage.setVisibility(View.GONE);
			groupHolder.nameView.setText(pack.getComName());// 设置标题
			groupHolder.balanceView.setVisibility(View.GONE);
			groupHolder.endDateView.setVisibility(View.GONE);
			groupHolder.balancePreView.setText(pack.getComBalance());// 设置余额
			groupHolder.datePreView.setText(pack.getEnddate());// 设置过期日期
			DebugLog.logInfo("flag == " + pack.getComBalance());
			DebugLog.logInfo("groupgroup === " + pack.getEnddate());
		} else if (!pack.isActive()) { // 判断当前套餐是否属于激活状态
			groupHolder.buyButton.setVisibility(View.VISIBLE);
			groupHolder.deleteButton.setVisibility(View.VISIBLE);
			groupHolder.extendImage.setVisibility(View.GONE);
			groupHolder.balanceView.setVisibility(View.VISIBLE);
			groupHolder.endDateView.setVisibility(View.VISIBLE);
			groupHolder.balancePreView.setText(context
					.getString(R.string.package_item_base));// 设置余额前面的显示文字
			groupHolder.datePreView.setText(context
					.getString(R.string.package_end_date));// 设置过期日期前面的文字显示
		} else {
			// Active packages show the arrow image in place of the buy and delete buttons.
			groupHolder.buyButton.setVisibility(View.GONE);
			groupHolder.deleteButton.setVisibility(View.GONE);
			groupHolder.extendImage.setVisibility(View.VISIBLE);
			groupHolder.balanceView.setVisibility(View.VISIBLE);
			groupHolder.endDateView.setVisibility(View.VISIBLE);
			groupHolder.extendImage.setImageResource(R.drawable.guide_0);
			groupHolder.balancePreView.setText(context
					.getString(R.string.package_item_base));// 设置余额前面的显示文字
			groupHolder.datePreView.setText(context
					.getString(R.string.package_end_date));// 设置过期日期前面的文字显示
		}

		return view;
	}

	/**
	 * Drops the last character of the text and appends the user's unit inside a black font tag,
	 * parsed as HTML. With a one-character unit this recolours the unit set in getGroupView. Empty
	 * text makes substring throw.
	 */
	private void appendUnit(TextView balance) {
		String text = balance.getText().toString();
		balance.setText(Html.fromHtml(text.substring(0, text.length() - 1)
				+ "<font color=\"#000000\">"
				+ User.getFromDB().getUnit()
				+ "</font>"));
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		PackageChildHolder childHolder = null;
		// Child rows reuse convertView and keep their holder in its tag.
		if (convertView == null) {
			childHolder = new PackageChildHolder(this);
			convertView = View.inflate(context, R.layout.view_package_child_item,
					null);
			childHolder.infoView = (TextView) convertView
					.findViewById(R.id.view_package_child_info);
			childHolder.endTimeView = (TextView) convertView
					.findViewById(R.id.view_package_child_endtime);
			convertView.setTag(childHolder);
		} else {
			childHolder = (PackageChildHolder) convertView.getTag();
		}

		final MyPackage myPackage = packages.get(groupPosition);
		childHolder.infoView.setText(myPackage.getComName() + ": "
				+ myPackage.getInfo());
		childHolder.endTimeView.setText(myPackage.getEnddate());

		return convertView;
	}

	void openPackageShop() {
		Intent intent = new Intent(context, PackageShopActivity.class);
		context.startActivity(intent);
	}

	void confirmCancelCombo(final MyPackage pack, final int position) {
		// The dialog id is the ordinal of the cancel-combo tracking event; the callback carries
		// the package and its position on to CancelComboCallback.
		int dialogId = TrackingEvent.PackageAdapter_CancelCombo.ordinal();
		final ConfirmCallback cb = new CancelComboDialogListener(this, pack, position);
		
		DialogHelper helper = new DialogHelper(context)
		.setTitle(R.string.common_tip)
		.setMessage(R.string.package_info1);
		EtSdkManager.dialogManager.showPage(dialogId, helper.showConfirm(cb));
	}

	void removePackage(String comboId) {
		final int len = packages.size();
		// If the cancelled package is the user's current one, the id becomes "0" and is saved. The
		// user is then reloaded by uid, so later row comparisons use the stored record.
		if (comboId.equals(user.getPackageId())) {
			user.setPackageId("0");

			EtSdkManager.messageHandler.update(user);
			
			user = EtSdkManager.messageHandler.findById(AppSettings.getUid(), User.class);

			DebugLog.logInfo("delete package after id = " + user.getPackageId());
		}

		// Removes only the first entry with a matching combo id; the break right after remove
		// stops the loop before it reads past the shortened list.
		for (int i = 0; i < len; ++i) {
			if (comboId.equals(packages.get(i).getComboId())) {
				packages.remove(i);
				break;
			}
		}
	}
}
