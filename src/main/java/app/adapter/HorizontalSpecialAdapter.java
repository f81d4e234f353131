package app.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.views.HorizontalSpecialItemView;

import java.util.List;

/**
 * The cards of a horizontal topic strip, large or small by the strip's layout type (1 = large).
 */
public class HorizontalSpecialAdapter extends SlideItemListenerHolder<NewItem> {
    private int layoutType;

    public HorizontalSpecialAdapter(Context context) {
        this.context = context;
    }

    /**
     * Call this before rows are made. Each view is built with the layout type current at its
     * creation, and existing rows keep theirs.
     */
    public void setPosition(int layoutType) {
        this.layoutType = layoutType;
    }

    public void setData(List<NewItem> contents) {
        setItems(context, contents);
    }

    @Override
    public SlideItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // As with the layout type, the listener is fixed per row at creation.
        return new SlideItemViewHolder(new HorizontalSpecialItemView(context, layoutType), itemListener);
    }

    @Override
    public void onBindViewHolder(SlideItemViewHolder holder, int position) {
        ((HorizontalSpecialItemView) holder.itemView).bind(items.get(position));
    }
}
