package cn.sharesdk.wechat.moments;

/**
 * Stands in for ShareSDK's WechatMoments platform class (no registry serves ShareSDK): its name, under which
 * the app registers and finds the platform at ShareSDK.
 */
public class WechatMoments {
    public static final String NAME = "WechatMoments";
}
