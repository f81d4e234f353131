/*
 * Stand-in for the Gson copy shaded into the Tingyun (networkbench) APM agent, which no registry
 * serves: a JSON object that hands on to the real Gson's JsonObject.
 */
package com.networkbench.com.google.gson;

public final class JsonObject extends JsonElement {
    private final com.google.gson.JsonObject object = new com.google.gson.JsonObject();

    /** Sets a member; null is set as JSON null. */
    public void add(String property, JsonElement value) {
        object.add(property, value == null ? null : value.gson());
    }

    @Override
    com.google.gson.JsonElement gson() {
        return object;
    }
}
