/*
 * Stand-in for MobTech's (com.mob) tools, which no registry serves: a background looper, started
 * on first use, on which the SDK receives callbacks such as location updates.
 */
package com.mob.commons.thread;

import android.os.HandlerThread;
import android.os.Looper;

public class LooperProvider {
    private static final LooperProvider INSTANCE = new LooperProvider();
    private HandlerThread thread;

    public static LooperProvider getInstance() {
        return INSTANCE;
    }

    public synchronized Looper getLooper() {
        if (thread == null) {
            thread = new HandlerThread("MobLooper");
            thread.start();
        }
        return thread.getLooper();
    }
}
