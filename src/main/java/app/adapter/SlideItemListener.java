package app.adapter;

import android.view.View;

/**
 * Told which item of a sliding list was tapped.
 */
public interface SlideItemListener {
    /**
     * position is the adapter position at tap time; it is never NO_POSITION.
     */
    void onItemClick(View v, int position);
}
