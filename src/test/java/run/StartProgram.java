package run;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import cms.CmsRule;

/**
 * Starts the program in its host, Robolectric, as the README says: the launcher (or the activity
 * named by -Dactivity, with -Dextras="key=value,key:int=1,key:bool=true,key:long=2"), follows
 * each screen to the one it opens and prints what the last one shows. The CMS stand-in answers
 * its requests.
 */
@RunWith(RobolectricTestRunner.class)
public class StartProgram {
    @Rule
    public CmsRule cms = new CmsRule();

    @Test
    public void start() throws Exception {
        // With no -Dactivity, this launches the splash screen.
        String name = System.getProperty("activity", "com.drabetro.cloud.activities.SplashActivity");
        Intent intent = new Intent();
        intent.setClassName("com.cj.yun.laohekou", name);
        String extras = System.getProperty("extras", "");
        // An empty property splits into one empty string, which is skipped.
        for (String pair : extras.split(",")) {
            if (pair.isEmpty()) {
                continue;
            }
            // The split is at the first '=', so a value may contain '='. Every pair needs at least
            // one.
            String key = pair.substring(0, pair.indexOf('='));
            String value = pair.substring(pair.indexOf('=') + 1);
            // The type suffix is cut off: ":int" is 4 characters, ":bool" and ":long" are 5. For
            // example, "count:int=3" puts 3 under "count".
            if (key.endsWith(":int")) {
                intent.putExtra(key.substring(0, key.length() - 4), Integer.parseInt(value));
            } else if (key.endsWith(":bool")) {
                intent.putExtra(key.substring(0, key.length() - 5), Boolean.parseBoolean(value));
            } else if (key.endsWith(":long")) {
                intent.putExtra(key.substring(0, key.length() - 5), Long.parseLong(value));
            } else {
                intent.putExtra(key, value);
            }
        }
        Activity activity = launch(intent);
        Intent next;
        // The chain is followed only while the current screen has finished and started another. A
        // screen that opens another but stays open ends the chain.
        while (activity.isFinishing() && (next = shadowOf(activity).getNextStartedActivity()) != null) {
            activity = launch(next);
        }
        System.out.println("=== " + activity.getClass().getName() + " ===");
        print(activity.getWindow().getDecorView(), "");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("=== dialog over it ===");
            print(dialog.getWindow().getDecorView(), "");
        }
    }

    @SuppressWarnings("unchecked")
    private Activity launch(Intent intent) throws Exception {
        // The class named in the component must be on the test classpath.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        // Three seconds of main-looper time lets delayed posts run; then settle lets the CMS
        // requests be answered.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        cms.settle();
        return controller.get();
    }

    private static void print(View view, String indent) {
        // A view that is not visible is skipped together with everything inside it.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (Resources.NotFoundException e) {
                line.append(" #").append(view.getId());
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
