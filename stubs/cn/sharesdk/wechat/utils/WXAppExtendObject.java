package cn.sharesdk.wechat.utils;

/**
 * Stands in for ShareSDK's WeChat app-data object (no registry serves it): the app's own data
 * (extInfo, a link into the app) that WeChat hands back when the user opens the message.
 */
public class WXAppExtendObject implements WXMediaMessage.IMediaObject {
    public String extInfo;
}
