package com.drabetro.ctmediacloud.base;

import android.content.Context;

import rx.Subscriber;

/**
 * Subscriber that hands a failure on as it is (CmsBackgroundSubscriber.getErrorMessage reads the
 * server's message from it).
 */
public abstract class ErrorInfoSubscriber<T> extends Subscriber<T> {
    /**
     * Held for as long as the subscriber lives, including an Activity context.
     */
    protected final Context context;

    public ErrorInfoSubscriber(Context context) {
        this.context = context;
    }

    public abstract void onSuccess(T t);

    public abstract void onFailure(Throwable throwable);

    /**
     * Completion is ignored; only onNext and onError reach the callbacks.
     */
    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        // The throwable passes through unchanged, so an HttpException still carries its error
        // body.
        onFailure(e);
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }
}
