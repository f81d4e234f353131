/*
 * Stand-in for the Tingyun (networkbench) APM agent, which no registry serves: the agent would
 * time the lifecycle steps of each activity; with no agent, nothing is timed.
 */
package com.networkbench.agent.impl.instrumentation;

public class NBSAppInstrumentation {

    public static void activityCreateEndIns() {
    }

    public static void activityRestartBeginIns(String name) {
    }

    public static void activityRestartEndIns() {
    }

    public static void activityResumeBeginIns(String name) {
    }

    public static void activityResumeEndIns() {
    }

    public static void activityStartEndIns() {
    }
}
