/*
 * Stand-in for the Tingyun (networkbench) APM agent, which no registry serves: the agent's float
 * windows over an activity, the function button first; the function button shows, hides and drags
 * the others along.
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

    public List<FloatWindowBase> getWindows() {
        return windows;
    }
}
