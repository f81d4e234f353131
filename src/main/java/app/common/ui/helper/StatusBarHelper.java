package app.common.ui.helper;

import android.app.Activity;
import android.view.View;

/**
 * Colours a screen's status bar.
 */
public class StatusBarHelper {

    /**
     * Sets the status bar colour; darkText draws its icons and text dark, for light colours such
     * as white (-1).
     */
    public static void setStatusBar(Activity activity, int color, boolean darkText) {
        activity.getWindow().setStatusBarColor(color);
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        // Only the light-status-bar bit changes; the window's other UI flags are kept.
        decor.setSystemUiVisibility(darkText ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
