package net.ot24.et.sqtlib.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;

import net.ot24.et.sqtlib.R;

class GuideAdapter extends BaseAdapter {
    final MainActivity activity;
    final int[] imageIds;
    final int[] textIds;

    GuideAdapter(MainActivity activity, int[] imageIds, int[] textIds) {
        this.activity = activity;
        this.imageIds = imageIds;
        this.textIds = textIds;
    }

    public int getCount() {
        return imageIds.length;
    }

    public Object getItem(int position) {

        return imageIds[position];
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        GuideViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(activity.context).inflate(R.layout.view_guide, null);
            viewHolder = new GuideViewHolder(this);
            viewHolder.view = convertView;
            viewHolder.image = (ImageView) convertView.findViewById(R.id.guide_image);
            viewHolder.button = (Button) convertView.findViewById(R.id.guide_button);
            convertView.setTag(R.id.guide_image, viewHolder);
        } else {
            viewHolder = (GuideViewHolder) convertView.getTag(R.id.guide_image);
        }
        viewHolder.image.setImageResource(imageIds[position]);
        viewHolder.view.setTag(position);
        viewHolder.button.setText(textIds[position]);
        viewHolder.button.setOnClickListener(new GuideClickListener(this, position));
        return convertView;
    }
}
