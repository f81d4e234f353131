/*
 * Stand-in for MobTech's MobSDK (com.mob), which no registry serves: it keeps the application
 * context that the app hands it at start and gives it to whoever asks.
 */
package com.mob;

import android.content.Context;

public class MobSDK {
    private static Context context;

    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
