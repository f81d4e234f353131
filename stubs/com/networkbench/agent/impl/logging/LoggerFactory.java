/*
 * Stand-in for the Tingyun (networkbench) APM agent, which no registry serves: hands out the
 * agent's logger.
 */
package com.networkbench.agent.impl.logging;

public class LoggerFactory {
    private static final Logger LOGGER = new Logger();

    public static Logger getLogger() {
        return LOGGER;
    }
}
