package com.cmstopcloud.librarys.views.refresh;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cmstopcloud.librarys.views.refresh.RecyclerViewWithHeaderFooter.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter of a list of T for a RecyclerViewWithHeaderFooter: the view's header views come first,
 * then the items; positions given to subclasses and to the click listener count items only.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * Header view types count up from Integer.MIN_VALUE, one per header (two headers give
     * MIN_VALUE and MIN_VALUE + 1), so content view types must stay above them.
     */
    private static final int HEADER_TYPE = Integer.MIN_VALUE;

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }

    protected Context context;
    protected List<T> items = new ArrayList<>();
    private List<View> headers = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public BaseRecyclerAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public T getItem(int position) {
        return items.get(position);
    }

    public List<T> getDataList() {
        return items;
    }

    public void clearData() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * A null list leaves the items and the view as they are.
     */
    public void appendData(List<T> data) {
        if (data != null) {
            items.addAll(data);
            notifyDataSetChanged();
        }
    }

    public abstract BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindItemViewHolder(BaseViewHolder holder, int position);

    public int getContentItemViewType(int position) {
        return 0;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // This shares the view's own header list, so headers added later are counted too. With any
        // other RecyclerView the adapter keeps its empty list and shows items only.
        if (recyclerView instanceof RecyclerViewWithHeaderFooter) {
            headers = ((RecyclerViewWithHeaderFooter) recyclerView).headers;
        }
    }

    @Override
    public int getItemCount() {
        return headers.size() + items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Positions below the header count are headers. With 2 headers, position 3 asks for the
        // type of item 1.
        return position < headers.size() ? HEADER_TYPE + position
                : getContentItemViewType(position - headers.size());
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type below MIN_VALUE plus the header count is a header. Its index is the type minus
        // MIN_VALUE.
        return viewType < HEADER_TYPE + headers.size() ? new BaseViewHolder(headers.get(viewType - HEADER_TYPE))
                : onCreateItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        if (position < headers.size()) {
            // Header views come filled in; only items are bound.
            return;
        }
        onBindItemViewHolder(holder, position - headers.size());
        if (onItemClickListener != null) {
            // The position is read at click time, less the headers, so it points into items even
            // after the list has shifted.
            holder.itemView.setOnClickListener(v -> onItemClickListener.onItemClick(
                    holder.getBindingAdapterPosition() - headers.size(), v));
        }
    }
}
