package cn.sharesdk.framework;

import java.util.HashMap;

/**
 * Stands in for ShareSDK's PlatformActionListener (no registry serves ShareSDK): how a platform
 * action such as a share ended.
 */
public interface PlatformActionListener {
    /**
     * ShareSDK's own listener also has onCancel; this one has no cancel callback.
     */
    void onComplete(Platform platform, int action, HashMap<String, Object> result);

    void onError(Platform platform, int action, Throwable error);
}
