package app.adapter;

import android.content.Context;
import android.view.ViewGroup;

/**
 * Base of the horizontally sliding item lists; the listener is handed to the rows when they are
 * made.
 */
public abstract class BaseSlideAdapter extends BaseItemAdapter {
    protected Context context;
    protected BaseItemAdapter.OnItemActionListener listener;

    public BaseSlideAdapter(Context context) {
        this.context = context;
    }

    public void setListener(BaseItemAdapter.OnItemActionListener listener) {
        this.listener = listener;
    }

    @Override
    public abstract BaseSlideHolder onCreateViewHolder(ViewGroup parent, int viewType);

    @Override
    public void onBindViewHolder(BaseItemAdapter.ItemViewHolder holder, int position) {
        // Each row's view carries its item as its tag, so whatever gets the tapped view can read
        // the item from it.
        holder.itemView.setTag(items.get(position));
    }
}
