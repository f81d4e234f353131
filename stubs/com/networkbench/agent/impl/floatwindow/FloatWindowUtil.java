/*
 * Stand-in for the Tingyun (networkbench) APM agent, which no registry serves: where the agent
 * keeps the float buttons' images (window.png, window_click.png).
 */
package com.networkbench.agent.impl.floatwindow;

import android.app.Activity;

public class FloatWindowUtil {

    public static String getImageDir(Activity activity) {
        return activity.getFilesDir().getAbsolutePath();
    }
}
