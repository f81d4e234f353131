package com.cmstopcloud.librarys.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Short toasts; they are shown on the main thread even when asked for from a worker thread.
 */
public class ToastUtils {

    public static void show(Context context, int resId) {
        // The string is resolved on the calling thread.
        show(context, context.getString(resId));
    }

    public static void show(Context context, final String message) {
        // The application context keeps the toast from holding on to an activity that may be
        // finished by the time the posted toast runs.
        final Context appContext = context.getApplicationContext();
        Runnable toast = new Runnable() {
            @Override
            public void run() {
                Toast.makeText(appContext, message, Toast.LENGTH_SHORT).show();
            }
        };
        // On the main thread the toast shows at once; from any other thread it is posted to the
        // main looper.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            toast.run();
        } else {
            new Handler(Looper.getMainLooper()).post(toast);
        }
    }
}
