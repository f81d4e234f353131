package com.xiaomi.push;

/**
 * Stands in for the Xiaomi push SDK's pushed message (obfuscated name kept): the id the push
 * server gave it, which the message's ack names.
 */
public class ik {
    public final String id;

    public ik(String id) {
        this.id = id;
    }
}
