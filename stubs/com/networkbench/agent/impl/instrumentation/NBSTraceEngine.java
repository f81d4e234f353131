/*
 * Stand-in for the Tingyun (networkbench) APM agent, which no registry serves: the agent would
 * start a trace of an activity's creation; with no agent, nothing is traced.
 */
package com.networkbench.agent.impl.instrumentation;

public class NBSTraceEngine {

    public static void startTracing(String name) {
    }
}
