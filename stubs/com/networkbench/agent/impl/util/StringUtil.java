/*
 * Stand-in for the Tingyun (networkbench) APM agent, which no registry serves: its string helper.
 */
package com.networkbench.agent.impl.util;

public class StringUtil {

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
