package com.drabetro.cloud.entities;

/**
 * One entry of the share grid, by type (1 WeChat ... 9 save image).
 */
public class ShareModuleEntity {
    /**
     * Set once by the constructor; there is no no-argument constructor.
     */
    public int type;

    public ShareModuleEntity(int type) {
        this.type = type;
    }
}
