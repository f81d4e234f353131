package com.drabetro.ctmediacloud.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Text helpers of the request library.
 */
public class StringUtils {

    /**
     * The url with its parameters as a query string, e.g. for the request log.
     */
    public static String getUrlWithQueryString(String url, Map<String, ?> params) {
        StringBuilder builder = new StringBuilder(url);
        // A url that already has a query gets '&': "a/list?x=1" with page=2 gives
        // "a/list?x=1&page=2".
        char separator = url.contains("?") ? '&' : '?';
        for (Map.Entry<String, ?> entry : params.entrySet()) {
            try {
                // Only values are form-encoded, so a space becomes '+'. Keys are written as they
                // are, and a null value becomes the text "null".
                builder.append(separator).append(entry.getKey()).append('=')
                        .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                // UTF-8 is always supported, so this cannot be reached.
                throw new IllegalStateException(e);
            }
            separator = '&';
        }
        return builder.toString();
    }
}
