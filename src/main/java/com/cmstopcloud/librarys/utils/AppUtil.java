package com.cmstopcloud.librarys.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.drabetro.cloud.officialaccount.entity.PlatformItem;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The ids of the items the user has read, kept in the saved settings so that lists can show
 * them as read. Official-account items are kept as "PLATFORM" + their content id.
 */
public class AppUtil {
    private static final String PREFS = "readed";
    private static final String KEY = "readed_ids";

    public static synchronized void addStringToReadedString(Context context, String id) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // The set that SharedPreferences returns must not be changed, so a copy is edited and
        // stored.
        Set<String> ids = new HashSet<>(prefs.getStringSet(KEY, new HashSet<String>()));
        // Writes only when the id is new.
        if (ids.add(id)) {
            prefs.edit().putStringSet(KEY, ids).apply();
        }
    }

    /** Marks the official-account items that were read before. */
    public static void setPlatformReadedProperty(Context context, List<PlatformItem> items) {
        // Only read here, so the stored set is used as it is.
        Set<String> ids = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getStringSet(KEY, new HashSet<String>());
        for (PlatformItem item : items) {
            // Official-account ids carry the "PLATFORM" prefix, as addStringToReadedString was
            // given them.
            if (ids.contains("PLATFORM" + item.getContentId())) {
                item.setIsReaded(1);
            }
        }
    }
}
