package com.drabetro.cloud.broken.entities;

import java.io.Serializable;

/**
 * A picture, video or sound attached to a report: its kind ("image", "video" or "audio"), the uri
 * it was picked at, and whether it has been sent.
 */
public class BrokeMediaIndex implements Serializable {
    public String type;
    public String path;
    /**
     * Set once the server accepted the file; a new item starts unsent.
     */
    public boolean uploaded;

    public BrokeMediaIndex(String type, String path) {
        this.type = type;
        this.path = path;
    }
}
