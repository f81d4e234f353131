package com.cmstopcloud.librarys.utils;

import android.content.Context;

import com.drabetro.cloud.officialaccount.entity.PlatformItem;

import java.util.Arrays;
import java.util.List;

/**
 * The identifiers of read items, kept in the saved settings as one comma-separated string.
 */
public class AppUtil {
    private static final String READED_KEY = "readed_string";

    public static void addStringToReadedString(Context context, String identifier) {
        XmlUtils prefs = XmlUtils.getInstance(context);
        String readed = prefs.getKeyStringValue(READED_KEY, "");
        if (!readedList(readed).contains(identifier)) {
            prefs.saveKey(READED_KEY, readed.isEmpty() ? identifier : readed + "," + identifier);
        }
    }

    /** Marks as read each official-account item whose "PLATFORM" + content id is stored. */
    public static void setPlatformReadedProperty(Context context, List<PlatformItem> items) {
        if (items == null) {
            return;
        }
        List<String> readed = readedList(XmlUtils.getInstance(context).getKeyStringValue(READED_KEY, ""));
        for (PlatformItem item : items) {
            if (readed.contains("PLATFORM" + item.getContentId())) {
                item.setIsReaded(1);
            }
        }
    }

    private static List<String> readedList(String readed) {
        return Arrays.asList(readed.split(","));
    }
}
