/*
 * Stand-in for the Tingyun (networkbench) APM agent, which no registry serves: hands a tap on a
 * float button to its window.
 */
package com.networkbench.agent.impl.floatwindow;

import android.view.View;

public class ClickListener implements View.OnClickListener {
    private final FloatWindowBase window;

    public ClickListener(FloatWindowBase window) {
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        window.onClick();
    }
}
