package com.drabetro.cloud.listener;

/**
 * Why the login screen was opened, so the screen that asked knows the answer is for it.
 */
public enum LoginType {
    /**
     * Each value names one screen that can ask for a login, so the answer goes back to it.
     */
    DEFAULT_TYPE, LOGIN, ADDCONSULT, GOODDETAIL
}
