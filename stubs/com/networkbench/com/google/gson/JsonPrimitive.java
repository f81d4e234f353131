/*
 * Stand-in for the Gson copy shaded into the Tingyun (networkbench) APM agent, which no registry
 * serves: a JSON string or number that hands on to the real Gson's JsonPrimitive.
 */
package com.networkbench.com.google.gson;

public final class JsonPrimitive extends JsonElement {
    private final com.google.gson.JsonPrimitive primitive;

    public JsonPrimitive(String value) {
        primitive = new com.google.gson.JsonPrimitive(value);
    }

    public JsonPrimitive(Number value) {
        primitive = new com.google.gson.JsonPrimitive(value);
    }

    @Override
    com.google.gson.JsonElement gson() {
        return primitive;
    }
}
