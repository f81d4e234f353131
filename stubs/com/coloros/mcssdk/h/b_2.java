package com.coloros.mcssdk.h;

/**
 * Stands in for the OPPO push SDK's CommandMessage (its obfuscated name kept): an answer to a push command.
 */
public class b_2 {
    private final String content;

    public b_2(String content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return "CommandMessage{content=" + content + "}";
    }
}
