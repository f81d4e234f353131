package com.drabetro.cloud.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.drabetro.cloud.entities.NewItem;

/**
 * The line under a news row's title: when the item was published.
 */
public class FiveNewsItemBottomView extends TextView {

    public FiveNewsItemBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 12 sp, so the size follows the user's font scale.
        setTextSize(12);
        setTextColor(getResources().getColor(com.cj.yun.laohekou.R.color.color_999999));
    }

    /** The list and position of the row are not needed for the line (null in plain layouts). */
    public void setData(Object list, NewItem item, Integer position) {
        // item must not be null.
        setText(item.getPublished());
    }
}
