/*
 * Stand-in for the Tingyun (networkbench) APM agent, which no registry serves: the kinds a trace
 * and its units are tagged with, with the numbers they are serialized as.
 */
package com.networkbench.agent.impl.trace;

public class TraceTypes {

    public enum LoadMode {
        pageLoading
    }

    public enum CallMode {
        SYNC(0), ASYNC(1);

        private final int value;

        CallMode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /** Segment kinds; 0, the default of a unit, is a plain method segment. */
    public enum SegmentKind {
        NETWORK(1);

        private final int value;

        SegmentKind(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
