package com.xiaomi.push;

/**
 * Stands in for the Xiaomi push SDK's packet exception (obfuscated name kept): a packet could not
 * be built or sent.
 */
public class gf extends Exception {

    public gf(String message) {
        super(message);
    }
}
