/*
 * Expandable list adapter for payment items held as a list of groups. List position 0 is an extra
 * header group with no children, so group n maps to payGroups entry n-1. Each group row inflates
 * the same header layout. Each child row inflates a new item view showing the amount and an HTML
 * title. The first real group gets a pink price area with a selection mark, and the other groups
 * get green. Item backgrounds follow the item's position to form single, top, middle or bottom
 * pieces of a group.
 */
package net.ot24.et.zhongletong.ui.pay;

import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.ot24.et.logic.entity.PayItem;
import net.ot24.et.ui.base.BaseActivity;
import net.ot24.et.zhongletong.R;

public class PayListAdapter extends BaseExpandableListAdapter{

	/**
	 * The constructor replaces this initial empty list with the caller's list.
	 */
	List<List<PayItem>> payGroups = new ArrayList<List<PayItem>>();
	BaseActivity activity;
	

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return getPayItem(groupPosition, childPosition);
	}

	View headerView;
	public PayListAdapter(BaseActivity activity,List<List<PayItem>> payGroups)
	{
		this.activity = activity;
		this.payGroups = payGroups;
	}
	
	@Override
	public int getGroupCount() {
		// One more than the data groups, for the header at position 0; two data groups give 3.
		return payGroups.size()+1;
	}


	@Override
	public int getChildrenCount(int groupPosition) {
		if(groupPosition == 0) return 0;
		// Shifted by one for the header, so group 2 reads payGroups.get(1).
		return payGroups.get(groupPosition-1).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return null;
	}
	
	/**
	 * Position 0 is never valid here, because the header group reports no children.
	 */
	public PayItem getPayItem(int groupPosition, int childPosition)
	{
		return payGroups.get(groupPosition-1).get(childPosition);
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
	public View getGroupView(int groupPosition, boolean isExpanded,View convertView, ViewGroup parent) {
		{
			// convertView is not reused; a new header view is inflated for every group row.
			View view = View.inflate(activity, R.layout.disc_goods_head, null);
			return view;
		}
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,boolean isLastChild, View convertView, ViewGroup parent)
	{
		List<PayItem> ls = payGroups.get(groupPosition-1);
		View v = View.inflate(activity, R.layout.disc_goods_item, null);
		
		LinearLayout llGoodsItem = (LinearLayout)v.findViewById(R.id.ll_goodsItem);
		LinearLayout ll_price = (LinearLayout)v.findViewById(R.id.ll_price);
		TextView tv_money = (TextView)v.findViewById(R.id.tv_money);
		
		TextView tv_discGoodsExplain = (TextView)v.findViewById(R.id.tv_discGoodsExplain);
		ImageView iv_select = (ImageView)v.findViewById(R.id.iv_select);
		
		PayItem item = ls.get(childPosition);
		
		// Group 1 is the first data group; it alone gets the pink price background and the
		// selection image.
		if(groupPosition==1){
			ll_price.setBackgroundResource(R.drawable.dialog_main_bg_price_pink);
			iv_select.setVisibility(View.VISIBLE);
		}else{
			ll_price.setBackgroundResource(R.drawable.dialog_main_bg_price_green);
			iv_select.setVisibility(View.GONE);
		}
		
		tv_money.setText(""+item.getMoneyShow());
		CharSequence cs=Html.fromHtml(item.getTitle());
		tv_discGoodsExplain.setText(cs);
		
		// A one-item group gets the single background. For three items, child 0 gets top, child 1
		// gets content, and child 2 first gets content and is then given bottom.
		if(ls.size()==1){
			llGoodsItem.setBackgroundResource(R.drawable.bg_pay_group_single);
		}else{
			if(childPosition==0){
				llGoodsItem.setBackgroundResource(R.drawable.bg_pay_group_top);
			}else{
				llGoodsItem.setBackgroundResource(R.drawable.bg_pay_group_content);
			}
			if(childPosition==ls.size()-1){
				llGoodsItem.setBackgroundResource(R.drawable.bg_pay_group_bottom);
			}
		}
		
		return v;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

}
