package com.drabetro.cloud.broken.entities;

import java.io.Serializable;

/**
 * The report menu a report list shows.
 */
public class BrokeMenuItem implements Serializable {
    /**
     * The menu's id; a report sent from this menu takes it as its type.
     */
    public String id;

    public void setId(String id) {
        this.id = id;
    }
}
