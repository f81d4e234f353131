package com.drabetro.ctmediacloud.base;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The form parameters of one request, in the order they were put; a null value is left out.
 */
public class Params {
    private final Map<String, Object> urlParams = new LinkedHashMap<>();

    public Params put(String key, Object value) {
        // Retrofit's @FieldMap rejects null values, so leaving them out keeps the request from
        // failing.
        if (value != null) {
            urlParams.put(key, value);
        }
        return this;
    }

    public Map<String, Object> getUrlParams() {
        // Returns the live map rather than a copy, so later puts still change it.
        return urlParams;
    }
}
