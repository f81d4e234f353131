package com.drabetro.ctmediacloud.base;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import retrofit2.HttpException;
import rx.Subscriber;

/**
 * Subscriber of a CMS request: the parsed answer goes to onSuccess, an error answer or a failed
 * connection to onFailure with the message to show.
 */
public abstract class CmsBackgroundSubscriber<T> extends Subscriber<T> {
    protected final Context context;

    public CmsBackgroundSubscriber(Context context) {
        this.context = context;
    }

    public abstract void onSuccess(T t);

    public abstract void onFailure(String message);

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        onFailure(getErrorMessage(e));
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    /**
     * The message of an error answer (a non-2xx status whose body is a {@link ResultEntity}),
     * else the failure's own message.
     */
    public static String getErrorMessage(Throwable e) {
        if (e instanceof HttpException && ((HttpException) e).response().errorBody() != null) {
            try {
                ResultEntity result = JSON.parseObject(((HttpException) e).response().errorBody().string(), ResultEntity.class);
                if (result != null && result.message != null) {
                    return result.message;
                }
            } catch (Exception ignored) {
                // not a CMS error body: the status line below says what happened
            }
        }
        return e.getMessage();
    }
}
