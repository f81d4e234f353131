package com.drabetro.cloud.broken.entities;

/**
 * Answer to a sent report: the id the report got.
 */
public class BrokePublish {
    /**
     * The new report's id, under which its files are then sent.
     */
    public String contentid;
}
