package com.zt.player;

import android.util.Log;

/**
 * The player module's logger: writes to the system log.
 */
public class LogUtil {

    public static void e(String tag, String msg) {
        // Every message goes out at error level.
        Log.e(tag, msg);
    }
}
