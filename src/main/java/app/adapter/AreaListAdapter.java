package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the list and grid adapters: holds the items and leaves each row's view to getItemView.
 */
public abstract class AreaListAdapter<T> extends BaseAdapter {
    protected Context context;
    protected List<T> items = new ArrayList<>();
    protected ImageLoader imageLoader = ImageLoader.getInstance();

    /**
     * Called for every row, fresh or recycled. It must set every field, since a recycled
     * convertView still shows another item.
     */
    protected abstract View getItemView(int position, View convertView, ViewGroup parent);

    /** Shows the given items (none for null). */
    public void setItems(Context context, List<T> items) {
        this.context = context;
        // A null list becomes an empty one, so getCount never meets null. A non-null list is held
        // as given, not copied, so later changes to it show after notifyDataSetChanged.
        this.items = items == null ? new ArrayList<T>() : items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids do not stay with their item when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getItemView(position, convertView, parent);
    }
}
