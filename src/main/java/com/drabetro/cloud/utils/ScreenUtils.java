package com.drabetro.cloud.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * The screen's size in pixels; without a context, the system's display is used.
 */
public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    private static DisplayMetrics metrics(Context context) {
        // A null context falls back to the system's resources instead of throwing.
        return (context == null ? Resources.getSystem() : context.getResources()).getDisplayMetrics();
    }
}
