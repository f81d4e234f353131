package cn.sharesdk.tencent.qzone;

/**
 * Stands in for ShareSDK's QZone platform class (no registry serves ShareSDK): its name, under which
 * the app registers and finds the platform at ShareSDK.
 */
public class QZone {
    public static final String NAME = "QZone";
}
