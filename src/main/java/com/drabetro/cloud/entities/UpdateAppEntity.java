package com.drabetro.cloud.entities;

/**
 * The newest app version and the oldest one still allowed.
 */
public class UpdateAppEntity {
    /**
     * The versions are kept as strings; nothing in this class compares or parses them.
     */
    public String minversion;
    public String appversion;
    public String download;
    public String summary;
    public int force;

    public String getMinversion() {
        return minversion;
    }

    public String getAppversion() {
        return appversion;
    }

    public String getDownload() {
        return download;
    }

    public String getSummary() {
        return summary;
    }

    public int getForce() {
        return force;
    }
}
