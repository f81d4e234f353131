package com.networkbench.agent.impl.crash.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.networkbench.agent.impl.harvest.type.HarvestableArray;

import org.junit.Test;

public class CrashInfoTest {

    @Test
    public void crashIsHarvestedAsPositionalArrayWithMessageCutTo100() {
        // 150 characters, 50 past the 100 kept.
        Throwable crash = new IllegalStateException("x".repeat(150));
        HarvestableArray info = new CrashInfo(crash.getClass().getName(), "java", "main", crash.getMessage());
        JsonArray json = JsonParser.parseString(info.asJsonArray().toString()).getAsJsonArray();

        assertEquals("java.lang.IllegalStateException", json.get(0).getAsString());
        // Index 1 is a non-negative long whose exact value is not pinned here.
        assertTrue(json.get(1).getAsLong() >= 0);
        assertEquals("java", json.get(2).getAsString());
        assertEquals("main", json.get(3).getAsString());
        assertEquals("x".repeat(100), json.get(4).getAsString());

        // Missing fields stay in place as nulls.
        JsonArray partial = JsonParser.parseString(new CrashInfo(null, "java", null, null).asJsonArray().toString()).getAsJsonArray();
        assertEquals(5, partial.size());
        // The array is positional, so nulls keep their slots and every index keeps its meaning.
        assertTrue(partial.get(0).isJsonNull() && partial.get(3).isJsonNull() && partial.get(4).isJsonNull());
        assertEquals("java", partial.get(2).getAsString());
    }
}
