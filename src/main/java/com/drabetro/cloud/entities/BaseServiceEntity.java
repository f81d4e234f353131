package com.drabetro.cloud.entities;

import java.io.Serializable;

/**
 * A service (mini program, official account) that a module opens.
 */
public class BaseServiceEntity implements Serializable {
    /**
     * Only the kind of service is held here, set through setType.
     */
    public String type;

    public void setType(String type) {
        this.type = type;
    }
}
