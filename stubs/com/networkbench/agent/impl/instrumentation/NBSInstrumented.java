/*
 * Stand-in for the Tingyun (networkbench) APM agent, which no registry serves: the marker
 * annotation that the agent's build plug-in puts on instrumented classes. It does nothing here.
 */
package com.networkbench.agent.impl.instrumentation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface NBSInstrumented {
}
