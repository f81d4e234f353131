package com.drabetro.ctmediacloud.util;

import com.alibaba.fastjson.JSON;

/**
 * JSON of the CMS answers and of what the app sends, with FastJson.
 */
public class FastJsonTools {

    public static <T> T createJsonBean(String json, Class<T> clazz) {
        // Fields are matched by name; malformed JSON throws FastJson's JSONException.
        return JSON.parseObject(json, clazz);
    }

    public static String createJsonString(Object object) {
        // With FastJson's defaults, null fields are left out of the output.
        return JSON.toJSONString(object);
    }
}
