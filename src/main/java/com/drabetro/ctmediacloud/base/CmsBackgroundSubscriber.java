package com.drabetro.ctmediacloud.base;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import retrofit2.HttpException;

/**
 * Subscriber of a CMS request: the parsed answer goes to onSuccess, an error answer or a failed
 * connection to onFailure with the message to show.
 */
public abstract class CmsBackgroundSubscriber<T> extends ErrorInfoSubscriber<T> {

    public CmsBackgroundSubscriber(Context context) {
        super(context);
    }

    public abstract void onFailure(String message);

    @Override
    public void onFailure(Throwable throwable) {
        // Turns the failure into the text to show.
        onFailure(getErrorMessage(throwable));
    }

    /**
     * The message of an error answer (a non-2xx status whose body is a {@link ResultEntity}),
     * else the failure's own message.
     */
    public static String getErrorMessage(Throwable e) {
        if (e instanceof HttpException && ((HttpException) e).response().errorBody() != null) {
            try {
                // string() consumes the error body, so a second call for the same exception cannot
                // parse it and falls back to the exception's own message.
                ResultEntity result = JSON.parseObject(((HttpException) e).response().errorBody().string(), ResultEntity.class);
                if (result != null && result.message != null) {
                    return result.message;
                }
            } catch (Exception ignored) {
                // not a CMS error body: the status line below says what happened
            }
        }
        // For an HttpException this is the status line, e.g. "HTTP 500 Internal Server Error". It
        // may be null for other failures, and onFailure then gets null.
        return e.getMessage();
    }
}
