package com.vivo.push.model;

/**
 * Stands in for the vivo push SDK's notification message: the content the sender pushed with it.
 */
public class UPSNotificationMessage {
    private final String content;

    public UPSNotificationMessage(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
