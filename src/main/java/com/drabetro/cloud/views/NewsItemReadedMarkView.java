package com.drabetro.cloud.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.cj.yun.laohekou.R;
import com.drabetro.cloud.entities.NewItem;

import newsdb.ReadedNewsUtil;

/**
 * The "已读" mark of a news row, shown when the item has been read (ReadedNewsUtil's read marks).
 */
public class NewsItemReadedMarkView extends TextView {

    public NewsItemReadedMarkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText(R.string.news_item_readed);
        setTextSize(12);
        setTextColor(getResources().getColor(R.color.color_999999));
    }

    public void setData(NewItem item) {
        // Read when the item carries isReaded == 1 or its contentid is among ReadedNewsUtil's
        // marks; a null contentid checks the flag only.
        boolean readed = item.isReaded == 1 || item.getContentid() != null && ReadedNewsUtil.isReaded(getContext(), item.getContentid());
        setVisibility(readed ? VISIBLE : GONE);
    }
}
