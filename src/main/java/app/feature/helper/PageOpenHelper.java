package app.feature.helper;

import android.app.Activity;
import android.content.Intent;

import com.drabetro.cloud.activities.HomeActivity;

/** Opens a page (tab) of the main screen from another screen. */
public class PageOpenHelper {

    public static void openPage(Activity activity, int page, boolean finishCurrent) {
        activity.startActivity(new Intent(activity, HomeActivity.class).putExtra("page", page)
                .addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
        if (finishCurrent) {
            activity.finish();
        }
    }
}
