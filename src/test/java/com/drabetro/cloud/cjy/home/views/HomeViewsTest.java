package com.drabetro.cloud.cjy.home.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cj.yun.laohekou.R;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.fragments.HomeScreen;
import com.drabetro.cloud.views.SlidePointProgressBar;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import cms.CmsRule;
import cms.Screen;
import newsdb.ReadedNewsUtil;

/** The home tab's own module views (J1 to J6) on the stand-in's home modules. */
@RunWith(RobolectricTestRunner.class)
public class HomeViewsTest {
    @Rule
    public CmsRule cms = new CmsRule();

    @Test
    public void homeTopViewShowsTheHeadline() {
        HomeScreen home = new HomeScreen(cms);
        assertEquals("头条|老河口召开全市经济工作会议|", Screen.texts(home.module(HomeTopView.class)));
    }

    /** Two seconds a slide: the point of the shown slide fills meanwhile, then the next slide shows. */
    @Test
    public void homeSlideViewSlidesOnAsItsPointFillsAndOpensTheTappedSlide() {
        HomeScreen home = new HomeScreen(cms);
        HomeSlideView slide = home.module(HomeSlideView.class);
        RecyclerView slides = (RecyclerView) slide.getChildAt(0);
        ViewGroup points = slide.findViewById(R.id.slide_points);
        assertEquals(3, points.getChildCount());
        // The points row has a fixed width of DIMEN_150DP, not the width of its content.
        assertEquals(slide.getResources().getDimensionPixelSize(com.zt.player.R.dimen.DIMEN_150DP), points.getWidth());
        // progressColor is a private field read by reflection, so renaming it breaks this check.
        assertEquals(ActivityUtils.getThemeColor(slide.getContext()), (int) ReflectionHelpers.getField(points.getChildAt(0), "progressColor"));

        // 2100 ms is just past one 2-second slide, so position 1 is the slide fully shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertEquals(1, ((LinearLayoutManager) slides.getLayoutManager()).findFirstCompletelyVisibleItemPosition());
        // Point 1 fills by animation; await polls instead of relying on a fixed time.
        assertTrue(cms.await(() -> (float) ReflectionHelpers.getField(points.getChildAt(1), "progress") > 0));
        // The point of a slide already passed goes back to 0.
        assertEquals(0f, (float) ReflectionHelpers.getField(points.getChildAt(0), "progress"), 0);

        slides.getLayoutManager().findViewByPosition(1).performClick();
        assertEquals("CommonWebActivity 1002.html", home.opened());
    }

    /** The hot words run left a pixel every 50 ms; the first word out goes to the end. */
    @Test
    public void cjhHotsViewRunsItsWordsRoundAndRound() {
        HomeScreen home = new HomeScreen(cms);
        ViewGroup words = home.module(CjhHotsView.class).findViewById(R.id.flowView);
        int start = words.getScrollX();
        // At a pixel per 50 ms, 500 ms scrolls about 10 px.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(words.getScrollX() > start);
        // 50 ms per pixel of the first word's width scrolls it fully out, e.g. a 120 px word needs
        // 6000 ms; the texts are then in their rotated order.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50L * words.getChildAt(0).getWidth()));
        assertEquals("#本地要闻|#便民服务|#问政回复|#今日热点|", Screen.texts(words));
    }

    @Test
    public void cjhMenusViewShowsItsEntriesAndOpensTheirPages() {
        HomeScreen home = new HomeScreen(cms);
        CjhMenusView menus = home.module(CjhMenusView.class);
        assertEquals("便民服务|公积金查询|社保查询|区县动态|", Screen.texts(menus));
        GridView grid = menus.findViewById(R.id.gridView);
        // Positions 0 and 2 open 1007 and 1010; page ids do not follow grid positions.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        assertEquals("CommonWebActivity 1007.html", home.opened());
        grid.performItemClick(grid.getChildAt(2), 2, 2);
        assertEquals("CommonWebActivity 1010.html", home.opened());
    }

    @Test
    public void cjyNewsListViewShowsTheNewsWithTheirReadMarksAndOpensThem() {
        // The mark is set before the home screen is built, so the list sees it when binding and
        // shows "已读".
        ReadedNewsUtil.markReaded(org.robolectric.RuntimeEnvironment.getApplication(), "1002");
        HomeScreen home = new HomeScreen(cms);
        CjyNewsListView news = home.module(CjyNewsListView.class);
        assertEquals("要闻|更多|老河口召开全市经济工作会议|2024-04-08 09:00|"
                + "春季植树活动在梨花湖畔举行|2024-04-07 15:20|已读|市民关心的停车难问题有了回应|2024-04-02 08:40|", Screen.texts(news));
        ((ViewGroup) news.findViewById(R.id.newsLayout)).getChildAt(0).performClick();
        assertEquals("CommonWebActivity 1001.html", home.opened());
    }
}
