package com.drabetro.cloud.views;

import android.content.Context;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import app.adapter.ReadmeItemAdapter;

import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.entities.ReadmeNewsItemEntity;

import java.util.ArrayList;

/**
 * A read-me section shown as one row of its items that scrolls sideways; a tap marks the item
 * read and opens it.
 */
public class ReadmeScrollView extends HorizontalScrollView {
    private final LinearLayout row;
    private final ReadmeItemAdapter adapter;

    public ReadmeScrollView(Context context, String pageSource) {
        super(context);
        row = new LinearLayout(context);
        addView(row);
        // Builds the cells only; it is never set on a list.
        adapter = new ReadmeItemAdapter(context, pageSource);
    }

    public void setData(ReadmeNewsItemEntity entity, ArrayList<String> readIdList) {
        adapter.setReadParams(readIdList, 0);
        adapter.setItems(getContext(), entity.getLists());
        row.removeAllViews();
        // Every cell is 154dp wide.
        int width = getResources().getDimensionPixelSize(com.zt.player.R.dimen.DIMEN_154DP);
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            // No view to reuse, so each cell is new.
            View cell = adapter.getView(i, null, row);
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    adapter.markRead(position);
                    // Rebinds the tapped cell in place, so it shows as read before the detail
                    // opens.
                    adapter.getView(position, v, row);
                    ActivityUtils.startNewsDetailActivity(getContext(), adapter.getItem(position));
                }
            });
            row.addView(cell, new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
    }
}
