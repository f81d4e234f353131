package com.drabetro.cloud.officialaccount.entity;

/**
 * Answer of an official-account action: data is 1 on success.
 */
public class PlatformCommon {
    /**
     * Any value other than 1 means the action did not succeed.
     */
    public int data;

    public int getData() {
        return data;
    }
}
