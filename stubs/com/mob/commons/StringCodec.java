/*
 * Stand-in for MobTech's (com.mob) string codec, which no registry serves. The SDK keeps its own
 * strings encoded; this stand-in decodes none and holds no plain text in their place: decode
 * answers null, as a failed decode does, and the callers take their failure path.
 */
package com.mob.commons;

public class StringCodec {

    public static String decode(String encoded) {
        return null;
    }
}
