package com.drabetro.cloud.broken.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.core.ui.broke.fragment.BrokeListFragment;

import com.alibaba.fastjson.JSONObject;
import com.cj.yun.laohekou.R;
import com.cmstopcloud.librarys.views.refresh.PullToRefreshRecyclerView;

import cms.CmsRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class BrokeMoreActivityTest {
    @Rule
    public CmsRule cms = new CmsRule();

    /** Opens the report list as the home module's "more" link does, and lets its first page load. */
    static BrokeMoreActivity open(CmsRule cms, String contentId, String title) {
        // A plain host activity, because BrokeMoreActivity.start needs an activity to launch from.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        BrokeMoreActivity.start(home, contentId, title);
        Intent intent = shadowOf(home).getNextStartedActivity();
        BrokeMoreActivity activity = Robolectric.buildActivity(BrokeMoreActivity.class, intent).setup().get();
        // 100 ms lets the delayed first refresh begin before settle waits for it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        cms.settle();
        return activity;
    }

    static RecyclerView list(BrokeMoreActivity activity) {
        return ((PullToRefreshRecyclerView) activity.findViewById(R.id.broke_list_refresh)).getRefreshableView();
    }

    static String firstTitle(BrokeMoreActivity activity) {
        return ((TextView) list(activity).getChildAt(0).findViewById(R.id.broke_item_title)).getText().toString();
    }

    @Test
    public void showsTheReportsOfItsMenuPageByPage() {
        for (int i = 0; i < 9; i++) {
            // Nine more reports under menu 106, with the ones the server already holds, fill a
            // first page of 10 and leave at least one for the next page.
            cms.server.list("reports").add(new JSONObject().fluentPut("typeid", "106").fluentPut("title", "报告" + i));
        }
        BrokeMoreActivity activity = open(cms, "106", "爆料");
        assertEquals("爆料", ((TextView) activity.findViewById(R.id.title_text)).getText().toString());
        // The first row is a report the server already held, not one of the nine added.
        assertEquals("人民路路灯不亮", firstTitle(activity));
        assertEquals(10, list(activity).getAdapter().getItemCount());

        BrokeListFragment fragment = (BrokeListFragment) activity.getSupportFragmentManager().getFragments().get(0);
        // Calls the fragment's pull-up handler directly in place of the gesture.
        fragment.onPullUpToRefresh(activity.findViewById(R.id.broke_list_refresh));
        cms.settle();
        assertEquals(11, list(activity).getAdapter().getItemCount());
    }
}
