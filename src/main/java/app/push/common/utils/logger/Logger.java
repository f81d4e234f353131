package app.push.common.utils.logger;

import android.util.Log;

import base.app.common.push.config.PushLogTag;

/**
 * The push code's error log.
 */
public class Logger {

    public static void logException(Throwable e) {
        // A null message is logged as "null"; the throwable adds its stack trace.
        Log.e(PushLogTag.getTag(), String.valueOf(e.getMessage()), e);
    }
}
