package com.drabetro.cloud.utils;

import android.util.Log;

/**
 * The app's debug log.
 */
public class LogUtil2 {

    public static void log(String tag, String msg) {
        // Writes at debug level under the caller's tag.
        Log.d(tag, msg);
    }
}
