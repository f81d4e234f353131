/*
 * Stand-in for the Tingyun (networkbench) APM agent, which no registry serves: a logger writing to
 * the Android log.
 */
package com.networkbench.agent.impl.logging;

import android.util.Log;

public class Logger {

    public void error(String message, Throwable t) {
        Log.e(AgentLog.TAG, message, t);
    }
}
