/*
 * Stand-in for the Tingyun (networkbench) APM agent, which no registry serves: a record the agent
 * harvests and sends as a JSON object.
 */
package com.networkbench.agent.impl.harvest.type;

import com.networkbench.com.google.gson.JsonObject;

public abstract class HarvestableObject {

    public abstract JsonObject asJsonObject();
}
