package app.feature.stats;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Writes the user's actions on content (share...) to the app's statistics log.
 */
public class StatsReporter {
    private static final StatsReporter INSTANCE = new StatsReporter();

    public static StatsReporter getInstance() {
        return INSTANCE;
    }

    /**
     * Only writes one info line to the log; nothing is sent anywhere, and context is not used.
     */
    public void report(Context context, String action, String contentId, String siteId, String url,
                       String extra, int appId, Map<String, String> params) {
        // A null params map adds nothing to the line; otherwise the map's own text form is
        // appended.
        Log.i("StatsReporter", action + " contentid=" + contentId + " siteid=" + siteId + " appid=" + appId
                + " url=" + url + " extra=" + extra + (params == null ? "" : " " + params));
    }
}
