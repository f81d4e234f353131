package app.feature.helper;

import android.content.Context;
import android.content.Intent;

import com.cj.yun.laohekou.R;
import com.cmstopcloud.librarys.utils.ToastUtils;
import com.drabetro.cloud.entities.BaseServiceEntity;

/**
 * Opens a service of another app: a WeChat one ("wechat", a mini program) in the WeChat app.
 */
public class JumpUtils {

    public static void jump(Context context, BaseServiceEntity service, String title) {
        // Other service types are not handled here and do nothing.
        if ("wechat".equals(service.type)) {
            // This is the WeChat app's package; a null launch intent means the app is not
            // installed.
            Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
            if (intent == null) {
                ToastUtils.show(context, R.string.wechat_not_installed);
            } else {
                context.startActivity(intent);
            }
        }
    }
}
