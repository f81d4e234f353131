package app.officialaccount.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.cloud.core.officialaccount.PlatformHomeAdapter;
import cms.CmsRule;
import cms.Screen;

import com.cj.yun.laohekou.R;
import com.cmstopcloud.librarys.views.refresh.PullToRefreshRecyclerView;
import com.drabetro.cloud.activities.HomeActivity;
import com.drabetro.cloud.officialaccount.activity.PlatformNewsDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PlatformHomeFragmentTest {
    @Rule
    public CmsRule cms = new CmsRule();
    private HomeActivity home;

    /** The main screen with its accounts tab (政务号) tapped. */
    private PullToRefreshRecyclerView openAccountsTab() {
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Screen.click(home.findViewById(R.id.home_tab_bar), "政务号");
        cms.settle();
        return home.findViewById(R.id.platform_home_recyclerview);
    }

    @Test
    public void pagesThroughTheArticlesOpensOneAndShowsItReadAfterARefresh() {
        PullToRefreshRecyclerView refresh = openAccountsTab();
        RecyclerView list = refresh.getRefreshableView();
        PlatformHomeAdapter adapter = (PlatformHomeAdapter) list.getAdapter();
        // The first page holds 20 articles.
        assertEquals(20, adapter.getDataSize());
        // A long fling reaches the end. Three seconds let the scroll and the next-page load run,
        // adding the remaining 4.
        list.fling(0, 50000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        cms.settle();
        assertEquals(24, adapter.getDataSize());

        list.scrollToPosition(0);
        // Lets the list lay out after the scroll so position 0 has a view holder.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(PlatformNewsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("4001", detail.getStringExtra("contentid"));
        PlatformNewsDetailActivity article = Robolectric.buildActivity(PlatformNewsDetailActivity.class, detail).setup().get();
        cms.settle();
        assertEquals(cms.server.getBaseUrl() + "news/4001.html", shadowOf((WebView) article.findViewById(R.id.webView)).getLastLoadedUrl());

        // A pull down loads page 1 again, which knows the article as read.
        cms.await(() -> home.getSharedPreferences("readed", 0).getAll().toString().contains("PLATFORM4001"));
        refresh.doPullRefreshing(true, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        cms.settle();
        // A refresh replaces the list instead of appending, so it is back to the 20 of page 1.
        assertEquals(20, adapter.getDataSize());
        assertEquals(1, adapter.getItem(0).isReaded);
    }

    @Test
    public void anEmptyLaterPageEndsThePagingUnderTheList() {
        PullToRefreshRecyclerView refresh = openAccountsTab();
        // The last four articles are withdrawn before the second page is asked for.
        cms.server.list("accountNews").subList(20, 24).clear();
        refresh.getRefreshableView().fling(0, 50000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        cms.settle();
        // Checked on the parent so the paging footer and the empty view are both included. An
        // empty later page must not show the whole list as empty.
        String shown = Screen.texts((View) refresh.getParent());
        assertTrue(shown, shown.contains("没有更多数据了") && !shown.contains("暂无数据"));
    }

    @Test
    public void aFailedLoadShowsTheRetryMessage() {
        // Stopped before the tab opens, so its first load fails.
        cms.server.stop();
        openAccountsTab();
        assertEquals("加载失败，点击重试", ((TextView) home.findViewById(R.id.loading_message)).getText().toString());
    }
}
