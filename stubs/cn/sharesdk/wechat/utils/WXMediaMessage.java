package cn.sharesdk.wechat.utils;

/**
 * Stands in for the WeChat message of ShareSDK's WeChat module (no registry serves it): the
 * message's content object.
 */
public class WXMediaMessage {
    public IMediaObject mediaObject;

    /** A message's content (app data, web page...). */
    public interface IMediaObject {
    }
}
