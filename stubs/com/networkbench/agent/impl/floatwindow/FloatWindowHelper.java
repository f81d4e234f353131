/*
 * Stand-in for the Tingyun (networkbench) APM agent, which no registry serves: puts the agent's
 * float buttons on the screen as overlay windows through the app's WindowManager.
 */
package com.networkbench.agent.impl.floatwindow;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;

public class FloatWindowHelper {
    private static FloatWindowHelper instance;
    private final WindowManager windowManager;

    private FloatWindowHelper(Activity activity) {
        windowManager = (WindowManager) activity.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
    }

    public static synchronized FloatWindowHelper getInstance(Activity activity) {
        if (instance == null) {
            instance = new FloatWindowHelper(activity);
        }
        return instance;
    }

    /** Adds the view, or moves it when it is already on the screen. */
    public void addView(View view, WindowManager.LayoutParams params) {
        if (view.getParent() == null) {
            windowManager.addView(view, params);
        } else {
            windowManager.updateViewLayout(view, params);
        }
    }

    public void removeView(View view) {
        if (view.getParent() != null) {
            windowManager.removeView(view);
        }
    }

    public void updateView(View view, WindowManager.LayoutParams params) {
        if (view.getParent() != null) {
            windowManager.updateViewLayout(view, params);
        }
    }
}
