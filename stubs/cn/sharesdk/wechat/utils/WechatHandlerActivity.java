package cn.sharesdk.wechat.utils;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stands in for ShareSDK's WeChat handler activity (no registry serves it), the base of the app's
 * wxapi.WXEntryActivity, which WeChat opens: here WeChat's message comes in the intent, its app
 * data as the extra EXTRA_EXT_INFO, and EXTRA_GET_MESSAGE true for a request for content (else it
 * is a message to show). The message goes to the subclass, then the screen closes.
 */
public class WechatHandlerActivity extends Activity {
    public static final String EXTRA_EXT_INFO = "wx_ext_info";
    public static final String EXTRA_GET_MESSAGE = "wx_get_message";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXMediaMessage message = new WXMediaMessage();
        if (getIntent().hasExtra(EXTRA_EXT_INFO)) {
            WXAppExtendObject object = new WXAppExtendObject();
            object.extInfo = getIntent().getStringExtra(EXTRA_EXT_INFO);
            message.mediaObject = object;
        }
        if (getIntent().getBooleanExtra(EXTRA_GET_MESSAGE, false)) {
            onGetMessageFromWXReq(message);
        } else {
            onShowMessageFromWXReq(message);
        }
        finish();
    }

    public void onGetMessageFromWXReq(WXMediaMessage msg) {
    }

    public void onShowMessageFromWXReq(WXMediaMessage msg) {
    }
}
