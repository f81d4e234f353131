package com.drabetro.ctmediacloud;

import rx.Subscription;

/**
 * Handle of one request in flight; cancelling it unsubscribes, so the subscriber hears nothing
 * more of it.
 */
public class OpenCmsClient {
    private final Subscription subscription;

    public OpenCmsClient(Subscription subscription) {
        this.subscription = subscription;
    }

    public void cancelRequest() {
        // A null subscription is allowed, and a second cancel does nothing.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}
