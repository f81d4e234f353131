package com.cmstopcloud.librarys.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The stack of open activities: BaseActivity adds each screen when it is created and removes it
 * when it is destroyed, so a screen can be closed by its class from anywhere.
 */
public class AppManager {
    private static final AppManager INSTANCE = new AppManager();
    private final List<Activity> activities = new ArrayList<>();

    public static AppManager getAppManager() {
        return INSTANCE;
    }

    public synchronized void addActivity(Activity activity) {
        activities.add(activity);
    }

    public synchronized void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Finishes every open activity of the given class.
     */
    public synchronized void finishActivity(Class<?> cls) {
        // Walks a copy, so removing from the list inside the loop can't throw
        // ConcurrentModificationException.
        for (Activity activity : new ArrayList<>(activities)) {
            // Matches the exact class only; subclasses are not matched.
            if (activity.getClass().equals(cls)) {
                // Removed here already, so the later removeActivity from onDestroy finds nothing
                // to remove.
                activities.remove(activity);
                activity.finish();
            }
        }
    }
}
