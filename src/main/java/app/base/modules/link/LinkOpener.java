package app.base.modules.link;

import android.content.Context;
import android.content.Intent;

import com.drabetro.cloud.activities.CommonWebActivity;

/**
 * Opens a link (a question's or a news item's page) in the web page screen.
 */
public class LinkOpener {

    /** The title and the picture of the link are not shown by the web page screen. */
    public static void open(Context context, String url, String title, String thumb) {
        // Only the link is passed, under the "url" extra.
        context.startActivity(new Intent(context, CommonWebActivity.class).putExtra("url", url));
    }
}
