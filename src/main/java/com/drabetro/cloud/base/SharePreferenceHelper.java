package com.drabetro.cloud.base;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.cmstopcloud.librarys.utils.XmlUtils;

/**
 * The user's saved choices.
 */
public class SharePreferenceHelper {
    private static final String NEWS_DETAIL_FONT_SIZE = "news_detail_font_size";
    private static final String LAST_RATE_TIME = "last_rate_time";
    private static final String LAST_RATE_VERSION_CODE = "last_rate_version_code";
    private static final String LAST_IGNORE_UPDATE_VERSION_CODE = "last_ignore_update_version_code";
    /** The rating prompt waits this long after the install or the last answer to it. */
    public static final long RATE_INTERVAL = 7 * 24 * 60 * 60 * 1000L;

    /** The news page's font size: 0 small, 1 middle (the default), 2 big, 3 huge. */
    public static int getNewsDetailFontSize(Context context) {
        // Stored as a long and cast back; 1 when nothing has been saved yet.
        return (int) XmlUtils.getInstance(context).getKeyLongValue(NEWS_DETAIL_FONT_SIZE, 1);
    }

    public static void setNewsDetailFontSize(Context context, int fontSize) {
        XmlUtils.getInstance(context).saveKey(NEWS_DETAIL_FONT_SIZE, fontSize);
    }

    /** Remembers that the rating prompt was answered now, in this version. */
    public static void setLastRateTimeAndVersionCode(Context context) {
        XmlUtils.getInstance(context).saveKey(LAST_RATE_TIME, System.currentTimeMillis());
        // Keyed to the version, so that a later version may ask again.
        XmlUtils.getInstance(context).saveKey(LAST_RATE_VERSION_CODE, packageInfo(context).versionCode);
    }

    /**
     * Whether the rating prompt is due: not yet answered in this version, and RATE_INTERVAL past
     * since the install or the last answer.
     */
    public static boolean isRateDue(Context context) {
        XmlUtils xml = XmlUtils.getInstance(context);
        PackageInfo info = packageInfo(context);
        // The later of the last answer and the install; with no answer yet (0) the install time
        // counts.
        long since = Math.max(xml.getKeyLongValue(LAST_RATE_TIME, 0), info.firstInstallTime);
        // Both must hold: an answer in this version keeps the prompt away until the version
        // changes, however long since. RATE_INTERVAL is 7 × 24 × 60 × 60 × 1000 = 604,800,000 ms.
        return xml.getKeyLongValue(LAST_RATE_VERSION_CODE, 0) != info.versionCode
                && System.currentTimeMillis() - since >= RATE_INTERVAL;
    }

    /** The version the user chose to skip in the update dialog; 0 if none. */
    public static int getLastIgnoreUpdateVersionCode(Context context) {
        // Stored as a long, cast back to int.
        return (int) XmlUtils.getInstance(context).getKeyLongValue(LAST_IGNORE_UPDATE_VERSION_CODE, 0);
    }

    public static void setLastIgnoreUpdateVersionCode(Context context, int versionCode) {
        XmlUtils.getInstance(context).saveKey(LAST_IGNORE_UPDATE_VERSION_CODE, versionCode);
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // The running app's own package is expected to be found; if it isn't, the error is
            // rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }
}
