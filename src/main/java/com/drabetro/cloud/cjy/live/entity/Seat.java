package com.drabetro.cloud.cjy.live.entity;

/**
 * A seat of a live room.
 */
public class Seat {
}
