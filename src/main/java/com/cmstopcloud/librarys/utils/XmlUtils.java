package com.cmstopcloud.librarys.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's saved settings (SharedPreferences). Times (long values: the lists' last refresh
 * times) are kept apart in {@link #CACHE_TIME_PREFS}, which the request library clears when the
 * area changes.
 */
public class XmlUtils {
    public static final String CACHE_TIME_PREFS = "cache_time";
    private final SharedPreferences settings;
    private final SharedPreferences times;

    /**
     * The settings and the times live in two separate preference files, so clear() can empty one
     * and leave the other.
     */
    private XmlUtils(Context context) {
        settings = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
        times = context.getSharedPreferences(CACHE_TIME_PREFS, Context.MODE_PRIVATE);
    }

    public static XmlUtils getInstance(Context context) {
        // Each call builds a new instance; using the application context keeps a passed-in
        // activity from being held by it.
        return new XmlUtils(context.getApplicationContext());
    }

    public long getKeyLongValue(String key, long defValue) {
        return times.getLong(key, defValue);
    }

    public String getKeyStringValue(String key, String defValue) {
        return settings.getString(key, defValue);
    }

    /**
     * Longs are stored in the times file and Strings in settings, so a key saved as one type is
     * never found by the other type's getter.
     */
    public void saveKey(String key, long value) {
        times.edit().putLong(key, value).apply();
    }

    public void saveKey(String key, String value) {
        settings.edit().putString(key, value).apply();
    }

    /** Forgets every saved setting (the times stay). */
    public void clear() {
        settings.edit().clear().apply();
    }
}
