package com.drabetro.cloud.entities;

/**
 * Answer to a live comment: hasSensitive is 1 when it held sensitive words.
 */
public class ReplySensitive {
    /**
     * An int, 0 when not given; 1 means sensitive words were found.
     */
    public int hasSensitive;
}
