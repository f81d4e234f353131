package app.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of a SlideItemListenerHolder; a tap on it goes to the listener with the row's position.
 */
public class SlideItemViewHolder extends RecyclerView.ViewHolder {

    public SlideItemViewHolder(View itemView, final SlideItemListener listener) {
        super(itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps made while the position is NO_POSITION, or with no listener, are dropped.
                if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                    listener.onItemClick(v, getAdapterPosition());
                }
            }
        });
    }
}
