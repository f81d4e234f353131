package com.huawei.hms.push;

/**
 * Stands in for HMS Push Kit's pushed message: its data, the text the sender pushed.
 */
public class RemoteMessage {
    private final String data;

    public RemoteMessage(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }

    @Override
    public String toString() {
        return "RemoteMessage{data=" + data + "}";
    }
}
