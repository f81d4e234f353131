/*
 * Stand-in for the Tingyun (networkbench) APM agent, which no registry serves: the agent's log,
 * written to the Android log.
 */
package com.networkbench.agent.impl.logging;

import android.util.Log;

public class AgentLog {
    static final String TAG = "NBSAgent";

    public static void i(String message) {
        Log.i(TAG, message);
    }
}
