package cn.sharesdk.wechat.friends;

/**
 * Stands in for ShareSDK's Wechat platform class (no registry serves ShareSDK): its name, under which
 * the app registers and finds the platform at ShareSDK.
 */
public class Wechat {
    public static final String NAME = "Wechat";
}
