package com.drabetro.cloud.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.cj.yun.laohekou.R;
import com.drabetro.cloud.activities.NewsWithKeyWordActivity;
import com.drabetro.cloud.activities.TwentyFourMoreActivity;
import com.drabetro.cloud.base.CmsCloudApplication;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cms.CmsRule;
import cms.CmsServer;

@RunWith(RobolectricTestRunner.class)
public class PagedListLoaderTest {
    @Rule
    public CmsRule cms = new CmsRule();

    /**
     * Builds the activity through setup(), which creates, starts and resumes it, with one string
     * extra in its intent.
     */
    private static Activity start(Class<? extends Activity> type, String key, String value) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra(key, value);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void aListWithoutItemsShowsTheEmptyMessage() {
        Activity activity = start(NewsWithKeyWordActivity.class, "keyword", "地铁");
        NewsListScreen screen = new NewsListScreen(activity.getWindow().getDecorView());
        // The screen is built first, so settle lets the load it saw start finish.
        cms.settle();
        assertEquals(0, screen.count());
        assertEquals("暂无数据", screen.message(R.id.loading_message));
    }

    @Test
    public void aFailedLoadShowsTheFailedMessageWhoseTapLoadsAgain() throws Exception {
        // The server stops before the activity starts, so the first load fails.
        cms.server.stop();
        Activity activity = start(TwentyFourMoreActivity.class, "contentId", "101");
        NewsListScreen screen = new NewsListScreen(activity.getWindow().getDecorView());
        assertTrue(cms.await(() -> "加载失败，点击重试".equals(screen.message(R.id.loading_message))));

        // The server is back: a tap on the message loads the list.
        cms.server = CmsServer.start();
        // A new server has a new base URL. The property must be set before the request config is
        // rebuilt, or the retry still goes to the old one.
        System.setProperty("cms.baseUrl", cms.server.getBaseUrl());
        CmsCloudApplication.initMediaCloudRequestConfig(RuntimeEnvironment.getApplication());
        activity.findViewById(R.id.news_loading_view).performClick();
        assertTrue(cms.await(() -> screen.count() == 3));
        // Null means the failed message is hidden once the list has loaded.
        assertEquals(null, screen.message(R.id.loading_message));
    }
}
