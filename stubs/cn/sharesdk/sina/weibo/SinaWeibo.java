package cn.sharesdk.sina.weibo;

/**
 * Stands in for ShareSDK's SinaWeibo platform class (no registry serves ShareSDK): its name, under which
 * the app registers and finds the platform at ShareSDK.
 */
public class SinaWeibo {
    public static final String NAME = "SinaWeibo";
}
