package com.coloros.mcssdk.h;

/**
 * Stands in for the OPPO push SDK's SptDataMessage (its obfuscated name kept): a data message.
 */
public class d_2 {
    private final String content;

    public d_2(String content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return "SptDataMessage{content=" + content + "}";
    }
}
