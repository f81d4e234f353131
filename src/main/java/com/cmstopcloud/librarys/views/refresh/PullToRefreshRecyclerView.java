package com.cmstopcloud.librarys.views.refresh;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.cj.yun.laohekou.R;

/** Pull-to-refresh around a RecyclerViewWithHeaderFooter. */
public class PullToRefreshRecyclerView extends PullToRefreshBases<RecyclerViewWithHeaderFooter> {

    public PullToRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected RecyclerViewWithHeaderFooter createRefreshableView(Context context) {
        RecyclerViewWithHeaderFooter recyclerView = new RecyclerViewWithHeaderFooter(context);
        // As in the list version, the end is checked only when scrolling goes idle.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    loadMoreIfAtEnd();
                }
            }
        });
        return recyclerView;
    }

    public void setFooterBackgroundColor(int color) {
        // Finds the footer label by the id the base class gave it.
        findViewById(R.id.pull_to_load_footer_content).setBackgroundColor(color);
    }

    public void setOnScrollListener(RecyclerView.OnScrollListener listener) {
        // The listener is added rather than replacing one, so the load-more listener set up above
        // keeps working.
        getRefreshableView().addOnScrollListener(listener);
    }
}
