package com.drabetro.cloud.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cj.yun.laohekou.R;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.utils.ImageDisplayUtils;

import java.util.List;

/**
 * A personalised row of services: icon-and-name cells that scroll sideways; a tap goes to the
 * service item listener.
 */
public class IndividuationScrollView extends HorizontalScrollView {
    private final LinearLayout row;
    private OnServiceItemClickListener listener;

    public interface OnServiceItemClickListener {
        void onItemClick(View view, int position);
    }

    public IndividuationScrollView(Context context) {
        super(context);
        row = new LinearLayout(context);
        // The row is the scroll view's only child; every cell goes into it.
        addView(row);
        setBackgroundColor(getResources().getColor(R.color.color_ffffff));
    }

    public void setOnIndividuationServiceItemClickListener(OnServiceItemClickListener listener) {
        this.listener = listener;
    }

    public void setData(List<NewItem> services) {
        row.removeAllViews();
        for (NewItem service : services) {
            // Read before addView, so a cell's position is its index in services.
            final int position = row.getChildCount();
            // Not attached at inflation; the cell is added below with a fixed width.
            View cell = LayoutInflater.from(getContext()).inflate(R.layout.cjy_view_one_line_three_item_layout, row, false);
            ImageDisplayUtils.displayIcon(service.getIcon(), (ImageView) cell.findViewById(R.id.imageView), service.getIconcolor());
            ((TextView) cell.findViewById(R.id.textView)).setText(service.getName());
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is optional.
                    if (listener != null) {
                        listener.onItemClick(v, position);
                    }
                }
            });
            // Each cell is 77dp wide and only as tall as its content, so 6 services make a 462dp
            // row that scrolls when wider than the screen.
            row.addView(cell, new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(com.zt.player.R.dimen.DIMEN_77DP), LinearLayout.LayoutParams.WRAP_CONTENT));
        }
    }
}
