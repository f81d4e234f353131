/*
 * Keeps the current area's site id and secret in static fields backed by saved preferences, and
 * switches the app to another area. switchArea saves the new values, then clearCacheAndRestart
 * shows a progress dialog. On a worker thread it clears cached request times, files, caches and
 * app data, saves the area again and restarts from SplashActivity. loadSiteId and loadSecret
 * refresh the static fields from the saved values, and isDefaultArea reads the static site id.
 */
package com.drabetro.cloud.cjy.changeareas;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.drabetro.cloud.activities.SplashActivity;
import com.drabetro.cloud.base.AppData;
import com.drabetro.cloud.base.CmsCloudApplication;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.cmstopcloud.librarys.utils.ClearDataUtils;
import com.cmstopcloud.librarys.utils.DialogUtils;
import com.cmstopcloud.librarys.utils.XmlUtils;

public class AreaSwitcher {
    /**
     * Null until one of the load methods or saveArea runs.
     */
    public static String currentSiteId;
    public static String currentSecret;

    public static void switchArea(final Context context, final String siteId, final String secret) {
        saveArea(context, siteId, secret);

        clearCacheAndRestart(context, siteId, secret);
    }

    public static void clearCacheAndRestart(final Context context, final String siteId, final String secret) {
        Dialog dialog = DialogUtils.getInstance(context).createProgressDialog(null);
        // If no dialog is created or it is already showing, nothing is cleared and the app is not
        // restarted; the area that switchArea saved still stands.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
            // Clear cached data off the main thread, then restart from the splash screen
            new Thread() {
                @Override
                public void run() {
                    CTMediaCloudRequest.getInstance().clearCacheTimePrefs();
                    ClearDataUtils.clearExternalCache(context);
                    ClearDataUtils.clearFiles(context);
                    ClearDataUtils.clearInternalCache(context);
                    ClearDataUtils.deleteDir(context.getCacheDir());

                    AppData.getInstance().cleanAllData();

                    // Saved again after the clearing steps, so the chosen area is written after
                    // anything those steps removed.
                    saveArea(context, siteId, secret);

                    dialog.dismiss();
                    restartApp(context);
                }
            }.start();
        }
    }

    public static String loadSiteId(Context context) {
        // Falls back to the default site id when none is saved; isDefaultArea treats that same id
        // as the default.
        currentSiteId = XmlUtils.getInstance(context).getKeyStringValue("current_area_site_id", "10124");
        return currentSiteId;
    }

    public static String loadSecret(Context context) {
        currentSecret = XmlUtils.getInstance(context).getKeyStringValue("current_area_secret", "YOUR_AREA_SECRET");
        return currentSecret;
    }

    public static boolean isDefaultArea() {
        // Reads only the static field, so before any load or save the null id counts as the
        // default area.
        return TextUtils.isEmpty(currentSiteId) || "10124".equals(currentSiteId);
    }

    private static void restartApp(Context context) {
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
        Intent intent = new Intent(context, SplashActivity.class);
        // CLEAR_TASK together with NEW_TASK drops the activities of the existing task and starts
        // the splash screen as a fresh task; NEW_TASK also lets this start from a context that is
        // not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        // The request configuration is rebuilt from the application context after the new area has
        // been saved.
        CmsCloudApplication.initMediaCloudRequestConfig(context.getApplicationContext());
    }

    public static void saveArea(Context context, String siteId, String secret) {
        currentSiteId = siteId;
        currentSecret = secret;
        XmlUtils.getInstance(context).saveKey("current_area_site_id", siteId);
        XmlUtils.getInstance(context).saveKey("current_area_secret", secret);
    }

}
