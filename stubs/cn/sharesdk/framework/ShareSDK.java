package cn.sharesdk.framework;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for ShareSDK's entry point (cn.sharesdk.framework.ShareSDK), which no registry serves:
 * it keeps the platforms the app registers (their app keys, "Enable") and, in place of the
 * platforms' apps, what each was asked to share (see getSharedRequests).
 */
public class ShareSDK {
    private static final Map<String, Platform> PLATFORMS = new HashMap<>();
    private static final List<Request> SHARED = new ArrayList<>();

    /** One share handed to a platform. */
    public static final class Request {
        public final String platform;
        public final Platform.ShareParams params;

        Request(String platform, Platform.ShareParams params) {
            this.platform = platform;
            this.params = params;
        }
    }

    /** Registers the platform with its keys; an entry without "Enable" true takes it away. */
    public static void setPlatformDevInfo(String name, HashMap<String, Object> devInfo) {
        if ("true".equals(String.valueOf(devInfo.get("Enable")))) {
            PLATFORMS.put(name, new Platform(name));
        } else {
            PLATFORMS.remove(name);
        }
    }

    /** The registered platform of that name; null when the app did not register it. */
    public static Platform getPlatform(String name) {
        return PLATFORMS.get(name);
    }

    /** Every share handed to a platform since the start, oldest first. */
    public static List<Request> getSharedRequests() {
        return SHARED;
    }

    static void shared(String platform, Platform.ShareParams params) {
        SHARED.add(new Request(platform, params));
    }
}
