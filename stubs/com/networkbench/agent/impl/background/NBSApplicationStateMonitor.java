/*
 * Stand-in for the Tingyun (networkbench) APM agent, which no registry serves: the agent tracks
 * which activities are started to tell foreground from background; with no agent, nothing is
 * tracked.
 */
package com.networkbench.agent.impl.background;

public class NBSApplicationStateMonitor {
    private static final NBSApplicationStateMonitor INSTANCE = new NBSApplicationStateMonitor();

    public static NBSApplicationStateMonitor getInstance() {
        return INSTANCE;
    }

    public void activityStarted(String name) {
    }

    public void activityStopped(String name) {
    }
}
