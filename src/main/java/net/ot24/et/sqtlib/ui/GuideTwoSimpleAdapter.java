package net.ot24.et.sqtlib.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;

import net.ot24.et.sqtlib.R;

class GuideTwoSimpleAdapter extends BaseAdapter {
    final MainActivity activity;
    final int[] imageIds;
    final int[] textIds;

    GuideTwoSimpleAdapter(MainActivity mainActivity, int[] guide_images_two, int[] guide_main_button_text_two) {
        this.activity = mainActivity;
        imageIds = guide_images_two;
        textIds = guide_main_button_text_two;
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
        GuideTwoSimpleViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new GuideTwoSimpleViewHolder(this);
            LayoutInflater inflater = LayoutInflater.from(activity.context);
            inflater.inflate(R.layout.view_guide_two, null);
            convertView = LayoutInflater.from(activity.context).inflate(R.layout.view_guide_two, null);
            viewHolder.button = (Button) convertView.findViewById(R.id.guide_button_two);
            if (position == 0) {
                viewHolder.button.setVisibility(View.GONE);
            } else if (position == 1) {
                viewHolder.button.setVisibility(View.GONE);
            } else if (position == 2) {
                viewHolder.button.setVisibility(View.VISIBLE);
            }

            viewHolder.image = (ImageView) convertView.findViewById(R.id.guide_image_two);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (GuideTwoSimpleViewHolder) convertView.getTag();
        }

        viewHolder.image.setImageResource(imageIds[position]);
        viewHolder.button.setText(textIds[position]);
        viewHolder.button.setOnClickListener(new GuideTwoSimpleClickListener(this, position));
        return convertView;
    }
}
