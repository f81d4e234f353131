/*
 * Stand-in for the Gson copy shaded into the Tingyun (networkbench) APM agent, which no registry
 * serves: a JSON array that hands on to the real Gson's JsonArray.
 */
package com.networkbench.com.google.gson;

public final class JsonArray extends JsonElement {
    private final com.google.gson.JsonArray array = new com.google.gson.JsonArray();

    /** Adds an element; null is added as JSON null. */
    public void add(JsonElement element) {
        array.add(element == null ? null : element.gson());
    }

    @Override
    com.google.gson.JsonElement gson() {
        return array;
    }
}
