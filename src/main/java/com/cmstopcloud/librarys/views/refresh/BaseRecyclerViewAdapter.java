package com.cmstopcloud.librarys.views.refresh;

import android.content.Context;

/**
 * BaseRecyclerAdapter under the name some screens use (its OnItemClickListener is the same
 * interface).
 */
public abstract class BaseRecyclerViewAdapter<T> extends BaseRecyclerAdapter<T> {

    /**
     * Adds nothing to BaseRecyclerAdapter.
     */
    public BaseRecyclerViewAdapter(Context context) {
        super(context);
    }
}
