package com.networkbench.agent.impl.trace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class SlowStartTraceTest {

    @Test
    public void completedStartSerializesItsUnitTree() {
        NBSTraceUnit root = unit("Application#onCreate", TraceTypes.CallMode.SYNC, null);
        SlowStartTrace trace = new SlowStartTrace(root, TraceTypes.LoadMode.pageLoading);
        // The start is 100 ms before the root's entry, so the root serializes with offset 0 and
        // entry 100, which the "[0,100," prefix checks.
        long start = root.entryTimestamp - 100;
        trace.setStartTime(start);

        NBSTraceUnit db = unit("SQLite#query", TraceTypes.CallMode.SYNC, root.myUUID);
        db.entryTimestamp = start + 50;
        db.exitTimestamp = start + 80;
        // The parent's id as read back from its text: equal, not the same object.
        NBSTraceUnit http = unit("GET /news", TraceTypes.CallMode.ASYNC, UUID.fromString(root.myUUID.toString()));
        http.segmentType = TraceTypes.SegmentKind.NETWORK.getValue();
        http.segmentParams = new NBSTraceUnit.SegmentParams("url=/news");
        http.entryTimestamp = start + 20;
        // This exit is a minute ahead, so the unit is still running when the trace completes. A
        // page-load trace reports such an exit as -1.
        http.exitTimestamp = System.currentTimeMillis() + 60000;
        // This network unit has no segment params, so serialization drops it.
        NBSTraceUnit bare = unit("GET /bare", TraceTypes.CallMode.ASYNC, root.myUUID);
        bare.segmentType = TraceTypes.SegmentKind.NETWORK.getValue();
        for (NBSTraceUnit u : new NBSTraceUnit[]{db, http, bare}) {
            // Each unit is registered as pending before it completes. The root's children list is
            // what asJsonObject walks.
            trace.addPendingUnit(u);
            root.getChildren().add(u.myUUID);
            trace.addCompletedUnit(u);
        }

        // complete() returns the trace only on its first call; any later call returns null.
        assertSame(trace, trace.complete());
        assertNull(trace.complete());
        JsonArray stacks = JsonParser.parseString(trace.buildJsonObject().toString()).getAsJsonObject().getAsJsonArray("stacks");
        assertEquals("[0,100,", stacks.toString().substring(0, 7));
        assertEquals("Application#onCreate", stacks.get(3).getAsString());
        // In the serialized stack, index 3 holds the unit name and index 8 the array of children.
        JsonArray children = stacks.get(8).getAsJsonArray();
        // By entry time; the network unit without params is dropped, the one still running
        // past the end of a page load reports its exit as -1.
        assertEquals(2, children.size());
        assertEquals("[20,20,-1,\"GET /news\",1,1,[1,\"main\"],[\"url=/news\"],[],0]", children.get(0).toString());
        assertEquals("[0,50,80,\"SQLite#query\",0,0,[1,\"main\"],[],[],0]", children.get(1).toString());
        // The tree walked through each unit's children list gives the same JSON.
        assertEquals(trace.buildJsonObject().toString(), trace.asJsonObject().toString());
    }

    private static NBSTraceUnit unit(String name, TraceTypes.CallMode mode, UUID parent) {
        NBSTraceUnit u = new NBSTraceUnit();
        u.metricName = name;
        u.callType = mode.getValue();
        u.parentUUID = parent;
        u.threadId = 1;
        u.threadName = "main";
        return u;
    }
}
