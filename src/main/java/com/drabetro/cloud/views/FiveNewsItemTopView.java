package com.drabetro.cloud.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cj.yun.laohekou.R;
import com.drabetro.cloud.entities.NewItem;

/**
 * The title of a news row (id news_item_title, which the read marks grey).
 */
public class FiveNewsItemTopView extends LinearLayout {
    private final TextView titleView;

    public FiveNewsItemTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        titleView = new TextView(context);
        // The read marking finds the title by this id; changing it stops read titles turning grey.
        titleView.setId(R.id.news_item_title);
        titleView.setTextSize(16);
        // Longer titles are cut after two lines.
        titleView.setMaxLines(2);
        titleView.setTextColor(getResources().getColor(R.color.color_262626));
        addView(titleView);
    }

    public void setData(NewItem item) {
        titleView.setText(item.getTitle());
    }
}
