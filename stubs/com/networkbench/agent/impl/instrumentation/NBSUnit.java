/*
 * Stand-in for the Tingyun (networkbench) APM agent, which no registry serves: one timed unit of a
 * trace, with its id, its parent's id and the ids of its children. -1 marks a time not recorded.
 */
package com.networkbench.agent.impl.instrumentation;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class NBSUnit {
    public final UUID myUUID = UUID.randomUUID();
    public UUID parentUUID;
    public long entryTimestamp = -1;
    public long exitTimestamp = -1;
    private final List<UUID> children = new CopyOnWriteArrayList<UUID>();

    public List<UUID> getChildren() {
        return children;
    }
}
