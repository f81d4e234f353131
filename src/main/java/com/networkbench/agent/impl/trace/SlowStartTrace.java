/*
 * Collects the timed units of a slow-start or page-load trace and turns them into a nested JSON
 * tree rooted at rootUnit. addPendingUnit records a unit's UUID, and addCompletedUnit moves the
 * unit into the units map. complete() stamps the root's exit time and endTime once. endTime is 0
 * until complete() runs, and shouldSkipUnit drops any unit that enters after endTime, so
 * serializing before completion drops every unit with a positive entry time. serializeUnit walks
 * each unit's own child list, while serializeUnitTree scans the map for matching parentUUID.
 * Output times are relative to startTime, and -1 passes through unchanged.
 */
package com.networkbench.agent.impl.trace;

import com.networkbench.agent.impl.harvest.type.HarvestableObject;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.networkbench.agent.impl.instrumentation.NBSUnit;
import com.networkbench.agent.impl.logging.AgentLog;
import com.networkbench.agent.impl.util.StringUtil;
import com.networkbench.com.google.gson.JsonArray;
import com.networkbench.com.google.gson.JsonObject;
import com.networkbench.com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class SlowStartTrace extends HarvestableObject {

    private long endTime;
    public String label;
    /**
     * Completed units keyed by myUUID. Both serializers look up children only here, so a child
     * never passed to addCompletedUnit is left out of the output.
     */
    protected final ConcurrentHashMap<UUID, NBSUnit> units = new ConcurrentHashMap<UUID, NBSUnit>();

    /**
     * UUIDs of units added but not yet completed. hasPendingUnits reports whether any remain.
     */
    public final Set<UUID> pendingUnits = Collections.synchronizedSet(new HashSet<UUID>());
    private boolean completed = false;

    /**
     * Set when the object is built and used as the base for every relative time in the output and
     * for getTotalTime. setStartTime can move it.
     */
    protected long startTime = System.currentTimeMillis();
    public NBSTraceUnit rootUnit;
    private TraceTypes.LoadMode pageType;
    public SlowStartTrace(NBSTraceUnit firstUnit, TraceTypes.LoadMode pageType) {
        label = null;
        rootUnit = firstUnit;
        // Stamping the root's entry here makes getDuration run from construction to complete().
        // The root's nodeType 0 is written as the last element of its array.
        firstUnit.entryTimestamp = System.currentTimeMillis();
        rootUnit.nodeType = 0;
        this.pageType = pageType;

    }


    public long getEndTime() {
        return endTime;
    }

    @Override
    public JsonObject asJsonObject() {
        // Uses serializeUnit, which follows each unit's child UUID list. The cpu and mem arrays
        // are always empty.
        JsonObject traceObject = new JsonObject();
        traceObject.add("cpu", new JsonArray());
        traceObject.add("mem", new JsonArray());
        traceObject.add("stacks", serializeUnit(rootUnit));
        return traceObject;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getExitTime() {
        return rootUnit.exitTimestamp;
    }

    public NBSTraceUnit getRootUnit() {
        return rootUnit;
    }

    public ConcurrentHashMap<UUID, NBSUnit> getUnits() {
        return units;
    }


    /**
     * Same shape as asJsonObject, but children are found by parentUUID. This also picks up units
     * that their parent's child list does not name.
     */
    public JsonObject buildJsonObject() {
        JsonObject traceObject = new JsonObject();
        traceObject.add("cpu", new JsonArray());
        traceObject.add("mem", new JsonArray());
        traceObject.add("stacks", serializeUnitTree(rootUnit));
        return traceObject;
    }

    public boolean hasPendingUnits() {
        return !pendingUnits.isEmpty();
    }

    public boolean isCompleted() {
        return completed;
    }

    /**
     * A second call returns null, so the caller can tell the trace was already finished. The
     * root's exit time and endTime get the same instant.
     */
    public SlowStartTrace complete() {
        if (completed) {
            return null;
        }
        AgentLog.i("Completing slowStartTrace trace size of " + units.size());
        completed = true;
        rootUnit.exitTimestamp = System.currentTimeMillis();
        endTime = rootUnit.exitTimestamp;
        return this;
    }

    public long getDuration() {
        return this.rootUnit.exitTimestamp - this.rootUnit.entryTimestamp;
    }

    public long getTotalTime() {
        // For example, a start of 1,000 and completion at 4,500 give 3,500. Before complete() the
        // result is negative, because endTime is still 0.
        return endTime - startTime;
    }


    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void addCompletedUnit(final NBSUnit unit) {
        // Removing the UUID from pending first keeps a finished unit from being counted as
        // pending. A unit that was never pending is simply stored.
        pendingUnits.remove(unit.myUUID);
        units.put(unit.myUUID, unit);
    }

//  从rootUnit开始遍历, 子节点按parentUUID查找
    public JsonArray serializeUnitTree(final NBSUnit unit) {
        
        // Non-trace units and network units whose segmentParams value is null or empty return
        // null. The caller then drops them together with their whole subtree.
        if (!(unit instanceof NBSTraceUnit)) {
            return null;
        }
        NBSTraceUnit aUnit = (NBSTraceUnit) unit;
        if (aUnit.segmentType == TraceTypes.SegmentKind.NETWORK.getValue() && (aUnit.segmentParams == null || StringUtil.isEmpty(aUnit.segmentParams.getValue()))) {
            return null;
        }
        if (shouldSkipUnit(aUnit)) {
            return null;
        }


        JsonArray unitArray = new JsonArray();
        // Sync units get 0 as the first element, and others get their entry time relative to
        // startTime. For example, an entry of 1,250 with startTime 1,000 gives 250. The second
        // element is always the relative entry time.
        long startTimeMillis = (aUnit.callType == TraceTypes.CallMode.SYNC.getValue()) ? 0L : toRelativeTime(aUnit.entryTimestamp);

        unitArray.add(new JsonPrimitive(startTimeMillis)); // start

        unitArray.add(new JsonPrimitive(toRelativeTime(aUnit.entryTimestamp)));
        unitArray.add(new JsonPrimitive(getRelativeExitTime(aUnit)));       // exit

        unitArray.add(new JsonPrimitive(aUnit.metricName));
        unitArray.add(new JsonPrimitive(aUnit.segmentType));
        unitArray.add(new JsonPrimitive(aUnit.callType));
        unitArray.add(toThreadJson(aUnit.threadId, aUnit.threadName));
        unitArray.add(aUnit.completeSegmentParams());

        // 子节点
        List<NBSUnit> childUnits = new ArrayList<NBSUnit>();
        // 子节点数据
        JsonArray children = new JsonArray();

        if (aUnit.myUUID != null) {
            // Each node scans every completed unit, so building the full tree costs time quadratic
            // in the number of units.
            for (Map.Entry<UUID, NBSUnit> entry : units.entrySet()) {
                NBSUnit value = entry.getValue();
                if (aUnit.myUUID.equals(value.parentUUID)) {
                    childUnits.add(value);
                }
            }
        }
        // Sorting makes children appear in order of entry time.
        sortByEntryTime(childUnits);

        for (NBSUnit c : childUnits) {
            JsonArray child = serializeUnitTree(c);
            if (child != null) {
                children.add(child);
            }
        }
        unitArray.add(children);
        unitArray.add(new JsonPrimitive(aUnit.nodeType));

        return unitArray;

    }

    private long getRelativeExitTime(NBSTraceUnit aUnit) {
        // shouldSkipUnit runs earlier in each serializer and sets isPageLoadEnd. In page-loading
        // traces, units with that flag report an exit of -1.
        if (pageType == TraceTypes.LoadMode.pageLoading && aUnit.isPageLoadEnd) {
            return -1L;
        }
        if (aUnit.exitTimestamp == -1) {
            return aUnit.exitTimestamp;
        }
        return aUnit.exitTimestamp - startTime;
    }

    public void addPendingUnit(final NBSUnit unit) {
        pendingUnits.add(unit.myUUID);
    }

    // Skips units that start after the trace ended; async units running past the end are marked as page load end.
    private boolean shouldSkipUnit(NBSTraceUnit aUnit) {
        // This check changes the unit and the change persists. An async exit earlier than its
        // entry (for example -1) is raised to the entry, and an async exit past endTime sets
        // isPageLoadEnd.
        if (aUnit.entryTimestamp > endTime) {
            return true;
        }
        if (aUnit.callType == TraceTypes.CallMode.ASYNC.getValue()) {
            if (aUnit.entryTimestamp > aUnit.exitTimestamp) {
                aUnit.exitTimestamp = aUnit.entryTimestamp;
            }
            if (aUnit.exitTimestamp > getEndTime()) {
                aUnit.isPageLoadEnd = true;
            }
        }
        return false;
    }

    /**
     * -1 marks an unknown time and is returned as is, not shifted.
     */
    private long toRelativeTime(long aAbsoluteTime) {
        if (aAbsoluteTime == -1) {
            return aAbsoluteTime;
        }
        return aAbsoluteTime - startTime;
    }

    public void sortByEntryTime(List<NBSUnit> al) {
        // Swaps whenever an earlier slot holds a later entry time, so after pass i slot i holds
        // the smallest remaining entry. Equal times are not swapped.
        for (int i = 0; i < al.size(); i++) {
            for (int j = i + 1; j < al.size(); j++) {

                if (al.get(i).entryTimestamp > al.get(j).entryTimestamp) {
                    NBSUnit unit = al.get(i);
                    al.set(i, al.get(j));
                    al.set(j, unit);
                }
            }
        }
    }


    protected JsonArray serializeUnit(final NBSUnit unit) {
        if (!(unit instanceof NBSTraceUnit)) {
            return null;
        }
        NBSTraceUnit aUnit = (NBSTraceUnit) unit;
        JsonArray unitArray = new JsonArray();
        if (aUnit.segmentType == TraceTypes.SegmentKind.NETWORK.getValue() && (aUnit.segmentParams == null || StringUtil.isEmpty(aUnit.segmentParams.getValue()))) {
            return null;
        }
        if (shouldSkipUnit(aUnit)) {
            return null;
        }

        long startTimeMillis = (aUnit.callType == TraceTypes.CallMode.SYNC.getValue()) ? 0L : toRelativeTime(aUnit.entryTimestamp);
        unitArray.add(new JsonPrimitive(startTimeMillis));

        unitArray.add(new JsonPrimitive(toRelativeTime(aUnit.entryTimestamp)));
        unitArray.add(new JsonPrimitive(getRelativeExitTime(aUnit)));       // exit

        unitArray.add(new JsonPrimitive(aUnit.metricName));
        unitArray.add(new JsonPrimitive(aUnit.segmentType));
        unitArray.add(new JsonPrimitive(aUnit.callType));
        unitArray.add(toThreadJson(aUnit.threadId, aUnit.threadName));
        unitArray.add(aUnit.completeSegmentParams());

        JsonArray children = new JsonArray();


        List<NBSUnit> childUnits = new ArrayList<NBSUnit>();
        // Child IDs that are missing from units, such as ones still pending, are skipped.
        if (!aUnit.getChildren().isEmpty()) {
            for (UUID childId : unit.getChildren()) {
                NBSUnit child = units.get(childId);
                if (child != null) {
                    childUnits.add(child);
                }

            }
        }
        sortByEntryTime(childUnits);

        for (NBSUnit c : childUnits) {
            if (c != null) {
                JsonArray child = serializeUnit(c);
                if (child != null) {
                    children.add(child);
                }
            }
        }

        unitArray.add(children);
        unitArray.add(new JsonPrimitive(aUnit.nodeType));


        return unitArray;

    }

    public JsonArray toThreadJson(long aThreadId, String aThreadName) {
        JsonArray result = new JsonArray();
        result.add(new JsonPrimitive(aThreadId));
        // A null thread name becomes "", so the array always holds two primitives.
        result.add(new JsonPrimitive(aThreadName == null ? "" : aThreadName));
        return result;
    }
}
