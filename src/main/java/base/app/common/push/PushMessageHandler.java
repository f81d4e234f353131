package base.app.common.push;

import android.content.Context;
import android.content.Intent;

import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.ctmediacloud.util.FastJsonTools;

/**
 * Opens what a push message points at, for every vendor's push handler. The payload is the pushed
 * news item as JSON, e.g. {"contentid":"1001","url":"https://host/news/1001.html"}; its page opens
 * as a tap on the item in a list opens it.
 */
public class PushMessageHandler {

    /**
     * context may be a service or a receiver, which is why the intent gets the new-task flag.
     */
    public static void handleMessage(Context context, String payload) {
        NewItem item = FastJsonTools.createJsonBean(payload, NewItem.class);
        // The push services are no activity: the page starts in a task of its own.
        Intent intent = new Intent().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Opens the item as a tap in a list would. The intent passed in carries only the new-task
        // flag.
        ActivityUtils.startNewsDetailActivity(context, intent, null, item, false);
    }
}
