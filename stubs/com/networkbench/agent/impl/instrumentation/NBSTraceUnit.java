/*
 * Stand-in for the Tingyun (networkbench) APM agent, which no registry serves: a traced method or
 * network segment, with what a trace serializes of it.
 */
package com.networkbench.agent.impl.instrumentation;

import com.networkbench.com.google.gson.JsonArray;
import com.networkbench.com.google.gson.JsonPrimitive;

public class NBSTraceUnit extends NBSUnit {
    public String metricName;
    public int nodeType;
    public int segmentType;
    public int callType;
    public long threadId;
    public String threadName;
    public boolean isPageLoadEnd;
    public SegmentParams segmentParams;

    /** The segment's parameters as JSON: an array holding the value, empty when there is none. */
    public JsonArray completeSegmentParams() {
        JsonArray result = new JsonArray();
        if (segmentParams != null && segmentParams.getValue() != null) {
            result.add(new JsonPrimitive(segmentParams.getValue()));
        }
        return result;
    }

    /** The parameters of a segment, such as the request of a network segment. */
    public static class SegmentParams {
        private final String value;

        public SegmentParams(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }
}
