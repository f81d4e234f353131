package app.feature.helper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.drabetro.cloud.activities.CommonWebActivity;
import com.drabetro.cloud.activities.HomeActivity;

/**
 * Opens the app's pages from links into the app that come from outside (WeChat messages).
 */
public class IntentHelper {

    /** The query parameters of the intent's link, as extras. */
    public static Bundle parseUriExtras(Intent intent) {
        Bundle extras = new Bundle();
        Uri uri = intent.getData();
        // Opaque links such as mailto: have no query to read, so they yield no extras.
        if (uri != null && uri.isHierarchical()) {
            for (String name : uri.getQueryParameterNames()) {
                // When a name is repeated, its first value is kept.
                extras.putString(name, uri.getQueryParameter(name));
            }
        }
        return extras;
    }

    /** The page that the extras name: the news page of "url", else the main screen. */
    public static void startFromExtras(Context context, Intent intent) {
        // The intent keeps its data and extras; only its target class is set.
        intent.setClass(context, intent.hasExtra("url") ? CommonWebActivity.class : HomeActivity.class);
        context.startActivity(intent);
    }
}
