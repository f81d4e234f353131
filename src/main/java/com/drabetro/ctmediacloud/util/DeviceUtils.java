package com.drabetro.ctmediacloud.util;

import android.content.Context;

/**
 * Facts of the device.
 */
public class DeviceUtils {

    public static int getScreenWidth(Context context) {
        // The width in pixels for the current orientation, so it changes when the device rotates.
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
