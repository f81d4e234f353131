package app.feature.share;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.cj.yun.laohekou.R;
import com.cmstopcloud.librarys.utils.ToastUtils;

import java.util.HashMap;

/**
 * Hands one share to a ShareSDK platform: a web page (link, picture, title, text), or the picture
 * alone for share type 2; tells the user how it went.
 */
public class ShareContentBuilder implements PlatformActionListener {
    private final Context context;

    public ShareContentBuilder(Context context) {
        this.context = context;
    }

    public void shareToWeibo(String url, String imageUrl, String title, String description, int shareType) {
        share(SinaWeibo.NAME, url, imageUrl, title, description, shareType);
    }

    public void shareToQQ(String url, String imageUrl, String title, String description, int shareType) {
        share(QQ.NAME, url, imageUrl, title, description, shareType);
    }

    public void shareToWechat(String url, String imageUrl, String title, String description, int shareType) {
        share(Wechat.NAME, url, imageUrl, title, description, shareType);
    }

    public void shareToQZone(String url, String imageUrl, String title, String description, int shareType) {
        share(QZone.NAME, url, imageUrl, title, description, shareType);
    }

    public void shareToWechatMoments(String url, String imageUrl, String title, String description, int shareType) {
        share(WechatMoments.NAME, url, imageUrl, title, description, shareType);
    }

    private void share(String platformName, String url, String imageUrl, String title, String description, int shareType) {
        Platform platform = ShareSDK.getPlatform(platformName);
        // A platform that ShareSDK does not know fails at once with the failure toast.
        if (platform == null) {
            ToastUtils.show(context, R.string.share_fail);
            return;
        }
        Platform.ShareParams params = new Platform.ShareParams();
        // Any type other than SHARE_IMAGE falls back to a web page share.
        params.setShareType(shareType == Platform.SHARE_IMAGE ? Platform.SHARE_IMAGE : Platform.SHARE_WEBPAGE);
        params.setTitle(title);
        params.setText(description);
        params.setUrl(url);
        params.setImageUrl(imageUrl);
        // This object receives the result, so its toasts use the context given at construction.
        platform.setPlatformActionListener(this);
        platform.share(params);
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
        // The same listener serves every platform, so each success shows the same toast.
        ToastUtils.show(context, R.string.share_success);
    }

    @Override
    public void onError(Platform platform, int action, Throwable error) {
        // Every error shows the same failure toast, and the cause is not shown.
        ToastUtils.show(context, R.string.share_fail);
    }
}
