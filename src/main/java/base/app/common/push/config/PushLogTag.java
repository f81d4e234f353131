package base.app.common.push.config;

/**
 * The log tag of the push handlers.
 */
public class PushLogTag {

    public static String getTag() {
        // Vendor tags build on this, e.g. "Push-Huawei".
        return "Push";
    }
}
