package com.cmstopcloud.librarys.views.refresh;

import android.content.Context;
import android.view.View;

/** BaseRecyclerAdapter whose item clicks can also go to an OnRecyclerItemClickListener. */
public abstract class RecyclerBaseAdapter<T> extends BaseRecyclerAdapter<T> {

    public interface OnRecyclerItemClickListener {
        void onConsultItemClick(int position, View view);
    }

    public RecyclerBaseAdapter(Context context) {
        super(context);
    }

    public void setOnItemClickListener(OnRecyclerItemClickListener listener) {
        // The cast picks the base overload. Both listener types take (int, View), so without it
        // the call could not choose between them.
        setOnItemClickListener((OnItemClickListener) listener::onConsultItemClick);
    }
}
