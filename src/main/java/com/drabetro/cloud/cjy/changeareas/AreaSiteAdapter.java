/*
 * List adapter for area sites: each row shows the site name and background image, and at most one
 * row shows a selection marker. getItemView reuses rows through a ViewHolder stored as the view's
 * tag, and setSelectedPosition moves the marker by redrawing the list.
 */
package com.drabetro.cloud.cjy.changeareas;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cj.yun.laohekou.R;
import com.drabetro.cloud.base.ImageOptionsUtils;
import com.drabetro.cloud.cjy.changeareas.entity.AreaSiteEntity;

import app.adapter.AreaListAdapter;

public class AreaSiteAdapter extends AreaListAdapter<AreaSiteEntity> {
    /**
     * Defaults to -1, so no item shows as selected until setSelectedPosition is called.
     */
    private int selectedPosition = -1;

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated and given a new holder as its tag only when no recycled view is passed
        // in; recycled rows reuse the holder they already carry.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.area_site_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        AreaSiteEntity entity = items.get(position);
        holder.nameView.setText(entity.getName());
        imageLoader.displayImage(entity.getBg_image_url(), holder.bgView, ImageOptionsUtils.getOptions(R.drawable.default_square_thumb));
        // The marker is set in both branches because a recycled row keeps the visibility it had
        // for its previous item.
        if (selectedPosition == position)
        {
            holder.selectView.setVisibility(View.VISIBLE);
        } else
        {
            holder.selectView.setVisibility(View.GONE);
        }
        return convertView;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // A full redraw is needed so the previously selected row hides its marker too; moving from
        // 2 to 5 updates both rows.
        notifyDataSetChanged();
    }

    private static class ViewHolder {
        private ImageView bgView;
        private TextView nameView;
        private View selectView;

        private ViewHolder(View view) {
            bgView = view.findViewById(R.id.bgView);
            nameView = view.findViewById(R.id.name);
            selectView = view.findViewById(R.id.selectView);
        }

    }
}
