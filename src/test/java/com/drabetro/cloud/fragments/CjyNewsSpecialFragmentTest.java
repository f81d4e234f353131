package com.drabetro.cloud.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cj.yun.laohekou.R;
import com.drabetro.cloud.activities.LoginActivity;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.views.LoadingView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cms.CmsRule;
import cms.Screen;

@RunWith(RobolectricTestRunner.class)
public class CjyNewsSpecialFragmentTest {
    @Rule
    public CmsRule cms = new CmsRule();

    /**
     * The topic goes under "entity"; settle lets the first load finish before the page is read.
     */
    private CjyNewsSpecialFragment open(String contentId) {
        NewItem topic = new NewItem();
        topic.setContentid(contentId);
        Bundle args = new Bundle();
        args.putSerializable("entity", topic);
        CjyNewsSpecialFragment fragment = new CjyNewsSpecialFragment();
        fragment.setArguments(args);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        cms.settle();
        return fragment;
    }

    private static int shown(CjyNewsSpecialFragment topic) {
        // The news list is the current page's first child, as in the topics tab.
        return ((RecyclerView) ((ViewGroup) topic.getCurrentFragment().getView()).getChildAt(0)).getAdapter().getItemCount();
    }

    @Test
    public void showsTheTopicPagesItsTagsFromTheHeaderTabsAndOpensItsSlides() {
        CjyNewsSpecialFragment topic = open("5001");
        ViewGroup header = topic.getView().findViewById(R.id.specialHeaderView);
        // Header children: 0 the slides, 1 the tab row, 2 the tag list.
        LinearLayout tabs = (LinearLayout) header.getChildAt(1);
        assertEquals("游客心声", ((TextView) tabs.getChildAt(1)).getText().toString());
        assertEquals(10, shown(topic));
        topic.onLoadMore(null);
        cms.settle();
        assertEquals(11, shown(topic));

        // A tap on a slide opens its news.
        RecyclerView slides = (RecyclerView) ((ViewGroup) header.getChildAt(0)).getChildAt(0);
        slides.getLayoutManager().findViewByPosition(0).performClick();
        assertTrue(shadowOf(topic.requireActivity()).getNextStartedActivity().getStringExtra("url").endsWith("news/1101.html"));

        // The ask tab needs a member: signed out, it opens the login screen.
        tabs.getChildAt(2).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(topic.requireActivity()).getNextStartedActivity().getComponent().getClassName());
        tabs.getChildAt(1).performClick();
        cms.settle();
        assertEquals(1, shown(topic));
        // The category item opens the tags as a list, the current one in the theme colour on white;
        // a tag tapped there is selected as on the tabs.
        tabs.getChildAt(4).performClick();
        cms.settle();
        ListView list = (ListView) header.getChildAt(2);
        assertEquals(View.GONE, tabs.getVisibility());
        // look gives title, text colour, "/" and background colour: the current tag uses the theme
        // colour on white, another uses color_9c9c9c on 0.
        assertEquals("游客心声" + ActivityUtils.getThemeColor(list.getContext()) + "/" + Color.WHITE, look(list.getChildAt(1)));
        assertEquals("活动现场" + list.getContext().getColor(R.color.color_9c9c9c) + "/0", look(list.getChildAt(0)));
        Screen.click(list, "活动现场");
        cms.settle();
        assertEquals(View.VISIBLE, tabs.getVisibility());
        // Picking "活动现场" brings the tabs back and shows its 11 news.
        assertEquals(11, shown(topic));
    }

    private static String look(View row) {
        TextView title = row.findViewById(R.id.tv_type_title);
        // The row background must be a ColorDrawable, or the cast fails.
        return title.getText() + "" + title.getCurrentTextColor() + "/" + ((ColorDrawable) row.getBackground()).getColor();
    }

    @Test
    public void aFailedLoadShowsRetryAndAFailedRefreshKeepsTheNews() {
        // Topic 5999 fails to load, so the retry message is shown.
        CjyNewsSpecialFragment topic = open("5999");
        TextView message = topic.getView().findViewById(R.id.loading_message);
        assertEquals("加载失败，点击重试", message.getText().toString());

        // A silent refresh that comes back empty or fails leaves the next request free.
        topic = open("5002");
        topic.onRefresh(null);
        cms.settle();
        assertFalse(((LoadingView) topic.getView().findViewById(R.id.loadingView)).isLoading());

        topic = open("5001");
        // With the server stopped the refresh fails; the loading view stays hidden and the 10 news
        // are kept.
        cms.server.stop();
        topic.onRefresh(null);
        cms.settle();
        assertEquals(View.GONE, topic.getView().findViewById(R.id.loadingView).getVisibility());
        assertEquals(10, shown(topic));
        assertFalse(((LoadingView) topic.getView().findViewById(R.id.loadingView)).isLoading());
    }
}
