package cn.sharesdk.tencent.qq;

/**
 * Stands in for ShareSDK's QQ platform class (no registry serves ShareSDK): its name, under which
 * the app registers and finds the platform at ShareSDK.
 */
public class QQ {
    public static final String NAME = "QQ";
}
