/*
 * Stand-in for the Tingyun (networkbench) APM agent, which no registry serves: the agent's
 * configuration, here only the time (in seconds) at which the agent started.
 */
package com.networkbench.agent.impl.util;

import java.util.concurrent.TimeUnit;

public class AgentConfig {
    private static final AgentConfig INSTANCE = new AgentConfig();
    private final long startSeconds = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());

    public static AgentConfig getInstance() {
        return INSTANCE;
    }

    public long getStartSeconds() {
        return startSeconds;
    }
}
