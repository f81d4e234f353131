package app.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the horizontally sliding lists: holds the items and the listener that taps on them go
 * to; subclasses hand itemListener to their SlideItemViewHolders.
 */
public abstract class SlideItemListenerHolder<T> extends RecyclerView.Adapter<SlideItemViewHolder> {
    protected Context context;
    protected List<T> items = new ArrayList<>();
    protected SlideItemListener itemListener;

    /** The listener type that the screens implement. */
    public interface ItemClickListener extends SlideItemListener {
    }

    /** Shows the given items (none for null). */
    public void setItems(Context context, List<T> items) {
        this.context = context;
        // A null list becomes an empty one. A given list is held, not copied.
        this.items = items == null ? new ArrayList<T>() : items;
        notifyDataSetChanged();
    }

    public List<T> getItems() {
        // Returns the held list itself. Changes made through it need a notify to show.
        return items;
    }

    public void setItemListener(SlideItemListener itemListener) {
        // Rows already made keep the listener they were made with; only later rows get this one.
        this.itemListener = itemListener;
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        setItemListener(listener);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
