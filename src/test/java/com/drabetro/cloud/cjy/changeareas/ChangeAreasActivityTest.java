package com.drabetro.cloud.cjy.changeareas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.cj.yun.laohekou.R;
import com.cmstopcloud.librarys.utils.XmlUtils;
import com.drabetro.cloud.activities.SplashActivity;
import com.drabetro.cloud.base.AccountUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cms.CmsRule;

@RunWith(RobolectricTestRunner.class)
public class ChangeAreasActivityTest {
    @Rule
    public CmsRule cms = new CmsRule();

    @Test
    public void pickingAnotherAreaStoresItClearsTheDataAndRestartsAtTheSplash() {
        cms.signIn("m100");
        ChangeAreasActivity activity = open();
        GridView grid = activity.findViewById(R.id.gridView);
        assertEquals("老河口", ((TextView) grid.getChildAt(0).findViewById(R.id.name)).getText().toString());
        assertEquals("谷城", ((TextView) grid.getChildAt(1).findViewById(R.id.name)).getText().toString());
        assertSelected(grid, 0);

        // Picks the second area, 谷城.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        // Polls until the restart has been started, since it does not come at once with the click.
        assertTrue(cms.await(() -> shadowOf(activity).peekNextStartedActivity() != null));
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        // Exactly these two flags: the splash starts in a new task that clears the old screens.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.getFlags());
        assertTrue(activity.isFinishing());
        // The picked area's site id and secret are stored for the next start.
        assertEquals("10125", XmlUtils.getInstance(activity).getKeyStringValue("current_area_site_id", null));
        assertEquals("gc-7d40b2", XmlUtils.getInstance(activity).getKeyStringValue("current_area_secret", null));
        // Changing the area signs the member out.
        assertFalse(AccountUtils.isLogin(activity));

        // A new screen marks the stored area, not the first one.
        assertSelected(open().findViewById(R.id.gridView), 1);
    }

    private ChangeAreasActivity open() {
        ChangeAreasActivity activity = Robolectric.buildActivity(ChangeAreasActivity.class).setup().get();
        cms.settle();
        return activity;
    }

    private static void assertSelected(GridView grid, int position) {
        // There must be exactly two areas, and only the given position shows the mark.
        assertEquals(2, grid.getChildCount());
        for (int i = 0; i < grid.getChildCount(); i++) {
            assertEquals(i == position, grid.getChildAt(i).findViewById(R.id.selectView).getVisibility() == View.VISIBLE);
        }
    }
}
