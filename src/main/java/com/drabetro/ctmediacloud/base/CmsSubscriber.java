package com.drabetro.ctmediacloud.base;

import android.app.Activity;
import android.content.Context;

/**
 * Subscriber of a request made for a screen: once its activity is finishing, the answer is no
 * longer delivered.
 */
public abstract class CmsSubscriber<T> extends CmsBackgroundSubscriber<T> {

    public CmsSubscriber(Context context) {
        super(context);
    }

    private boolean isScreenGone() {
        // Only an Activity context can be checked; any other context always gets its answer.
        return context instanceof Activity && ((Activity) context).isFinishing();
    }

    @Override
    public void onError(Throwable e) {
        // A dropped error never reaches onFailure.
        if (!isScreenGone()) {
            super.onError(e);
        }
    }

    @Override
    public void onNext(T t) {
        if (!isScreenGone()) {
            super.onNext(t);
        }
    }
}
