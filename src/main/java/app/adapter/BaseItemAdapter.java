package app.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the recycler adapters whose rows report taps to an OnItemActionListener.
 */
public abstract class BaseItemAdapter extends RecyclerView.Adapter<BaseItemAdapter.ItemViewHolder> {
    protected List<Object> items = new ArrayList<>();

    /** Told which row was tapped. */
    public interface OnItemActionListener {
        void onItemAction(View view, int position);
    }

    /** A row; a tap on it goes to the listener with the row's position. */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        public ItemViewHolder(View itemView, final OnItemActionListener listener) {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // During a layout change the position can be NO_POSITION. The tap is then
                    // dropped rather than reported with an index that is not valid. A null
                    // listener makes taps do nothing.
                    if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                        listener.onItemAction(v, getAdapterPosition());
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
