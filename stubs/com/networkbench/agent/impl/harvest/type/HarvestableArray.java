/*
 * Stand-in for the Tingyun (networkbench) APM agent, which no registry serves: a record the agent
 * harvests and sends as a JSON array.
 */
package com.networkbench.agent.impl.harvest.type;

import com.networkbench.com.google.gson.JsonArray;

public abstract class HarvestableArray {

    public abstract JsonArray asJsonArray();
}
