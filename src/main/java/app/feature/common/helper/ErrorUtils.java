package app.feature.common.helper;

import android.content.Context;

import com.cmstopcloud.librarys.utils.ToastUtils;
import com.drabetro.ctmediacloud.base.CmsBackgroundSubscriber;

/**
 * Tells the user why a request failed: the server's message, else the failure's own.
 */
public class ErrorUtils {

    public static void showError(Context context, Throwable throwable) {
        // CmsBackgroundSubscriber picks the message, so it matches what other failed requests
        // show.
        ToastUtils.show(context, CmsBackgroundSubscriber.getErrorMessage(throwable));
    }
}
