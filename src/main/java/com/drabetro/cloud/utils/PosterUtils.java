package com.drabetro.cloud.utils;

import com.drabetro.cloud.base.AppConfig;

/**
 * The share posters: the CMS draws a poster of a news item at the poster address.
 */
public class PosterUtils {

    /** The poster address; the item's query (id, siteid, time, sign) follows it. */
    public static String getPosterBaseUrl() {
        // Ends in "?" so the item's query is appended directly.
        return AppConfig.getBaseUrl() + "poster/make?";
    }

    /** Posters are made of articles (appId 1). */
    public static boolean isPosterEnabled(int appId) {
        // Every other appId gets no poster.
        return appId == 1;
    }
}
