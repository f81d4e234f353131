package com.drabetro.cloud.cjy.live;

import android.app.Dialog;
import android.view.View;

import com.drabetro.cloud.cjy.live.entity.Seat;
import com.drabetro.cloud.cjy.live.view.LiveSeatsView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * A seat picked in the seats dialog: the dialog closes and the caller's callback, if any, gets the
 * seat.
 */
class SeatsCallBack implements LiveSeatsView.CallBack {
    private final Dialog dialog;
    /**
     * Nullable; its Unit result is ignored.
     */
    private final Function2<? super View, ? super Seat, Unit> callback;

    SeatsCallBack(Dialog dialog, Function2<? super View, ? super Seat, Unit> callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onSeatClick(View view, Seat seat) {
        // The dialog closes first, even when there is no callback.
        dialog.dismiss();
        if (callback != null) {
            callback.invoke(view, seat);
        }
    }
}
