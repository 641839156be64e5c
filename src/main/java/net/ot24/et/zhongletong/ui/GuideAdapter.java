/*
 * Feeds the guide pager one row per icon id, each showing its icon and a button labelled from the
 * parallel labels array. Tapping the button moves the guide to the next page through
 * GuideItemClickListener. Rows are recycled with a GuideViewHolder kept under the R.id.icon tag.
 */
package net.ot24.et.zhongletong.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;

import net.ot24.et.zhongletong.R;

class GuideAdapter extends BaseAdapter
{
    final SimpleMainActivity activity;

    final int[] iconIds;

    final int[] labels;

    GuideAdapter(SimpleMainActivity activity, int[] icons, int[] labels)
    {
        this.activity = activity;
        this.iconIds = icons;
        this.labels = labels;
    }

    @Override
    public int getCount()
    {
        // The count comes from iconIds alone, so labels needs at least as many entries as iconIds.
        return iconIds.length;
    }

    @Override
    public Object getItem(int position)
    {
        return iconIds[position];
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int pos, View view, ViewGroup parent)
    {
        GuideViewHolder holder;
        // A null view means a fresh row, which gets inflated with a new holder; otherwise the
        // holder saved under the same key is reused.
        if (view == null)
        {
            view = LayoutInflater.from(activity.context)
                    .inflate(R.layout.item_guide_step, null);
            holder = new GuideViewHolder(this);
            holder.itemView = view;
            holder.iconView = (ImageView) view.findViewById(R.id.icon);
            holder.actionButton = (Button) view.findViewById(R.id.action);
            view.setTag(R.id.icon, holder);
        }
        else
        {
            holder = (GuideViewHolder) view.getTag(R.id.icon);
        }

        holder.iconView.setImageResource(iconIds[pos]);
        // This sets the plain tag on the same view, since itemView is the view itself. The holder
        // is kept under a keyed tag, so it is not overwritten.
        holder.itemView.setTag(pos);
        holder.actionButton.setText(labels[pos]);
        // A new listener on each bind captures the current position, so a recycled row never keeps
        // the position of the row it showed before.
        holder.actionButton.setOnClickListener(new GuideItemClickListener(this, pos));
        return view;
    }
}
