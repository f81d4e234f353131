package com.drabetro.cloud.base;

import android.content.Context;

import com.cmstopcloud.librarys.utils.XmlUtils;

/**
 * The app's data kept for the whole run: the saved settings, which belong to the chosen area.
 * cleanAllData wipes them when the user switches to another area.
 */
public class AppData {
    private static final AppData INSTANCE = new AppData();
    private Context context;

    public static AppData getInstance() {
        return INSTANCE;
    }

    /** Called by the application when it starts. */
    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Wipes the saved settings, the signed-in account among them. */
    public void cleanAllData() {
        XmlUtils.getInstance(context).clear();
    }
}
