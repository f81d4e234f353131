package com.zt.player;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * Screen and activity helpers of the player module.
 */
public class CTUtils {

    /** The activity a view's context belongs to, or null (e.g. the application context). */
    static Activity findActivity(Context context) {
        // Unwraps context wrappers until an Activity turns up; any context that is not a wrapper
        // ends the walk with null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static boolean isActivityFinishing(Context context) {
        Activity activity = findActivity(context);
        return activity != null && (activity.isFinishing() || activity.isDestroyed());
    }

    public static int getStatusBarHeight(Context context) {
        // The system dimension is looked up by name; the result is 0 when the platform has none.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static int getScreenWidth(Context context) {
        // Width of the current display in pixels, so it changes with orientation.
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
