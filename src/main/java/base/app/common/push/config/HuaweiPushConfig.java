package base.app.common.push.config;

import android.content.Context;

/**
 * Huawei (HMS) push settings: its log tag, and the device's push token, which is kept for the
 * push server to address this device by.
 */
public class HuaweiPushConfig {
    public static final String PREFS = "push";
    public static final String KEY_TOKEN = "huawei_token";

    public static String getTag() {
        // E.g. "Push-Huawei".
        return PushLogTag.getTag() + "-Huawei";
    }

    public static void handleToken(Context context, String token) {
        // apply() writes in the background. A newer token replaces the old one under KEY_TOKEN.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_TOKEN, token).apply();
    }
}
