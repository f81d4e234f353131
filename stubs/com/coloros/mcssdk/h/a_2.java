package com.coloros.mcssdk.h;

/**
 * Stands in for the OPPO push SDK's AppMessage (its obfuscated name kept): an app message, h()
 * its content.
 */
public class a_2 {
    private final String content;

    public a_2(String content) {
        this.content = content;
    }

    public String h() {
        return content;
    }

    @Override
    public String toString() {
        return "AppMessage{content=" + content + "}";
    }
}
