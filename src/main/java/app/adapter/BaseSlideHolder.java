package app.adapter;

import android.view.View;

/**
 * A row of a BaseSlideAdapter.
 */
public class BaseSlideHolder extends BaseItemAdapter.ItemViewHolder {

    /**
     * Taps go to the listener given here. With a null listener, taps do nothing.
     */
    public BaseSlideHolder(View itemView, BaseItemAdapter.OnItemActionListener listener) {
        super(itemView, listener);
    }
}
