package com.mob;

import android.content.Context;

/**
 * Stands in for MobTech's MobSDK (com.mob.MobSDK, ShareSDK's base, which no registry serves): it
 * keeps the application context it is started with.
 */
public class MobSDK {
    private static Context context;

    public static void init(Context context) {
        MobSDK.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
