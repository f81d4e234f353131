package com.drabetro.ctmediacloud.base;

/**
 * The server's answer to an action without data, and the body of every error answer: whether it
 * succeeded and the message for the user.
 */
public class ResultEntity {
    /**
     * FastJson fills these fields by name. A missing key leaves state false and message null.
     */
    public boolean state;
    public String message;
}
