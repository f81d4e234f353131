package com.cmstopcloud.librarys.utils;

import android.app.Activity;
import android.content.Context;

/**
 * Sets the transition of the activity switch just requested: 0 opens a page, 1 closes it, 6
 * opens a bottom sheet page and 7 closes it.
 */
public class AnimationUtil {

    public static void setActivityAnimation(Context context, int type) {
        // Only an activity has a pending transition, so other contexts are ignored.
        if (!(context instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) context;
        // Opening types fade and closing types slide right. Any other type keeps the system's
        // transition.
        switch (type) {
            case 0:
            case 6:
                activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;
            case 1:
            case 7:
                activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                break;
            default:
                break;
        }
    }
}
