package com.drabetro.cloud.cjy.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cj.yun.laohekou.R;
import com.drabetro.cloud.cjy.live.entity.Seat;

import java.util.List;

/**
 * The seats of a live room, one name each, in a column or a row; a tapped seat goes to the
 * CallBack.
 */
public class LiveSeatsView extends LinearLayout {
    private CallBack callBack;

    public interface CallBack {
        void onSeatClick(View view, Seat seat);
    }

    public LiveSeatsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Rebuilds every seat view from the list on each call; vertical gives a column, else a row.
     */
    public void setData(List<Seat> seats, boolean vertical) {
        setOrientation(vertical ? VERTICAL : HORIZONTAL);
        // Cleared before the null check, so a null list leaves the view empty instead of keeping
        // the old seats.
        removeAllViews();
        if (seats == null) {
            return;
        }
        for (Seat seat : seats) {
            TextView view = new TextView(getContext());
            int padding = getResources().getDimensionPixelSize(R.dimen.DIMEN_10DP);
            view.setPadding(padding, padding, padding, padding);
            view.setTextColor(getResources().getColor(R.color.color_ffffff));
            view.setText(seat.name);
            // The callback is read at tap time, so one set after setData still gets the taps; with
            // none set a tap does nothing.
            view.setOnClickListener(v -> {
                if (callBack != null) {
                    callBack.onSeatClick(v, seat);
                }
            });
            addView(view);
        }
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }
}
