package com.cmstopcloud.librarys.views.refresh;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical RecyclerView whose header views (addHeaderView) come before the items of its
 * BaseRecyclerAdapter.
 */
public class RecyclerViewWithHeaderFooter extends RecyclerView {
    /**
     * Package-private so BaseRecyclerAdapter can share this very list when attached.
     */
    final List<View> headers = new ArrayList<>();

    public RecyclerViewWithHeaderFooter(Context context) {
        super(context);
        setLayoutManager(new LinearLayoutManager(context));
    }

    public void addHeaderView(View view) {
        // A header given no layout params gets full width and its own height.
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        headers.add(view);
        if (getAdapter() != null) {
            // Refreshes everything so the new header shows and every item moves down one position.
            getAdapter().notifyDataSetChanged();
        }
    }

    public static class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }
    }
}
