package com.drabetro.cloud.entities;

/**
 * A politician's location entry.
 */
public class PoliticianLocationListEntity {
    /**
     * The name is the only field held for a location.
     */
    public String name;

    public String getName() {
        return name;
    }
}
