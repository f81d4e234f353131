package com.drabetro.cloud.base;

/**
 * The app's fixed settings.
 */
public class AppConfig {
    /**
     * Statistics kinds sent with CTMediaCloudRequest.requestTj: a read, a share.
     */
    public static final String[] TJs = {"read", "share"};

    /**
     * The topic (special) that the main screen's topics tab shows.
     */
    public static final String SPECIAL_CONTENTID = "5001";

    /**
     * The CMS server's base URL: the system property cms.baseUrl where a run or a test sets one
     * (the stand-in on 127.0.0.1), else the app's server.
     */
    public static String getBaseUrl() {
        // The property is read on each call, and without it the app's server is used. Paths are
        // appended after the trailing slash.
        return System.getProperty("cms.baseUrl", "https://m-api.media.example/v2/");
    }
}
