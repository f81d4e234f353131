/*
 * Stand-in for the Tingyun (networkbench) APM agent, which no registry serves: the agent's float
 * windows over an activity, the function button first, and the agent's other windows that it
 * shows, hides and drags along.
 */
package com.networkbench.agent.impl.floatwindow;

import android.app.Activity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class FloatWindowManager {
    private final List<FloatWindowBase> windows = new CopyOnWriteArrayList<FloatWindowBase>();

    public FloatWindowManager(Activity activity) {
        windows.add(new FunctionFloatWindow(activity, this));
    }

    public void addWindow(FloatWindowBase window) {
        windows.add(window);
    }

    public List<FloatWindowBase> getWindows() {
        return windows;
    }

    public void showWindows() {
        for (FloatWindowBase window : windows) {
            window.show();
        }
    }

    public void hideWindows() {
        for (FloatWindowBase window : windows) {
            window.hide();
        }
    }
}
