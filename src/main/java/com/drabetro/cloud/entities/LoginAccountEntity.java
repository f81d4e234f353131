package com.drabetro.cloud.entities;

import com.drabetro.cloud.listener.LoginType;

/**
 * Event: a login ended, whether it succeeded and for which purpose it was opened.
 */
public class LoginAccountEntity {
    /**
     * Public fields with no constructor; they read false and null until set.
     */
    public boolean isSuccess;
    public LoginType loginType;
}
