/*
 * Stand-in for the Tingyun (networkbench) APM agent, which no registry serves: the agent's main
 * float window, which the function button neither hides nor moves.
 */
package com.networkbench.agent.impl.floatwindow;

import android.app.Activity;

public abstract class MainFloatWindow extends FloatWindowBase {

    public MainFloatWindow(Activity activity, FloatWindowManager manager) {
        super(activity, manager);
    }
}
