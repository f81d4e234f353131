package com.drabetro.cloud.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cj.yun.laohekou.R;
import com.drabetro.cloud.entities.IndividuationListEntity;
import com.drabetro.cloud.entities.NewItem;

/**
 * A personalised news block: a title-and-time row a news item.
 */
public class IndividuationNewsView extends BaseIndividuationNewsView {

    public IndividuationNewsView(Context context) {
        super(context);
        setBackgroundColor(getResources().getColor(R.color.color_ffffff));
    }

    public void setData(IndividuationListEntity entity) {
        removeAllViews();
        for (NewItem item : entity.getLists()) {
            // Read before addView, so a row's position is its index in entity.getLists().
            final int position = getChildCount();
            // Not attached at inflation, so the row keeps its layout params and addView adds it
            // once.
            View row = LayoutInflater.from(getContext()).inflate(R.layout.cjy_news_list_item_view, this, false);
            ((TextView) row.findViewById(R.id.titleView)).setText(item.getTitle());
            ((TextView) row.findViewById(R.id.dataTimeView)).setText(item.getPublished());
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is inherited and may be null.
                    if (listener != null) {
                        listener.onItemClick(v, position);
                    }
                }
            });
            addView(row);
        }
    }
}
