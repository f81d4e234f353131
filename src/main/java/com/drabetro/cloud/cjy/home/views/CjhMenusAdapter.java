package com.drabetro.cloud.cjy.home.views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.adapter.AreaListAdapter;

import com.cj.yun.laohekou.R;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.utils.ImageDisplayUtils;

/**
 * The cells of the menu grid: the entry's icon (its icon colour until loaded) over its name.
 */
public class CjhMenusAdapter extends AreaListAdapter<NewItem> {

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        // Cells are reused: a view handed back is bound again, not inflated again.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cjy_view_one_line_three_item_layout, parent, false);
        }
        // The icon and the name are set on every bind, so a reused cell keeps nothing of its last
        // entry.
        NewItem item = getItem(position);
        ImageDisplayUtils.displayIcon(item.getIcon(), (ImageView) convertView.findViewById(R.id.imageView), item.getIconcolor());
        ((TextView) convertView.findViewById(R.id.textView)).setText(item.getName());
        return convertView;
    }
}
