package com.drabetro.cloud.views;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Base of the personalised news blocks: a column of rows whose taps go to the news item listener.
 */
public class BaseIndividuationNewsView extends LinearLayout {
    /**
     * Null until set, so a subclass calling it must check first.
     */
    protected OnNewsItemClickListener listener;

    public interface OnNewsItemClickListener {
        void onItemClick(View view, int position);
    }

    public BaseIndividuationNewsView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public void setOnNewsItemClickListener(OnNewsItemClickListener listener) {
        this.listener = listener;
    }
}
