package com.drabetro.cloud.cjy.live.entity;

/**
 * A seat of a live room, shown by its name.
 */
public class Seat {
    /**
     * The name is all a seat carries here.
     */
    public String name;
}
