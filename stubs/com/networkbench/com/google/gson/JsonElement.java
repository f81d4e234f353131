/*
 * Stand-in for the Gson copy shaded into the Tingyun (networkbench) APM agent, which no registry
 * serves: a JSON value that hands on to the real Gson (com.google.code.gson).
 */
package com.networkbench.com.google.gson;

public abstract class JsonElement {

    abstract com.google.gson.JsonElement gson();

    @Override
    public String toString() {
        return gson().toString();
    }
}
