package com.drabetro.cloud.cjy.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;

import com.drabetro.cloud.activities.HomeActivity;
import com.drabetro.cloud.activities.LoginActivity;
import com.drabetro.cloud.askpoliticsaccount.activities.ASkCompleteActivity;
import com.drabetro.cloud.askpoliticsaccount.activities.SelectAreaActivityTest;
import com.drabetro.cloud.fragments.SpecialNewsFragment;
import com.wondertek.cj_yun.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cms.CmsRule;
import cms.Screen;

@RunWith(RobolectricTestRunner.class)
public class CjySpecialFragmentTest {
    @Rule
    public CmsRule cms = new CmsRule();

    /** Opens the main screen on its topics tab; the topic page is shown when its answer came. */
    public static CjySpecialFragment openTopicsTab(CmsRule cms, HomeActivity home) {
        // The tab is found by its label; settle lets the server's answer arrive first, or the
        // topic page may not be added and visible yet.
        Screen.click(home.findViewById(R.id.home_tab_bar), "专题");
        cms.settle();
        // The manager can hold pages of other tabs as well; only the visible CjySpecialFragment
        // counts, otherwise the search fails with "no topic page".
        for (androidx.fragment.app.Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof CjySpecialFragment && f.isVisible()) {
                return (CjySpecialFragment) f;
            }
        }
        throw new AssertionError("no topic page");
    }

    /**
     * The news list must stay the page view's first child; wrapping it in another layout breaks
     * every caller of this helper.
     */
    static RecyclerView list(SpecialNewsFragment page) {
        return (RecyclerView) ((ViewGroup) page.getView()).getChildAt(0);
    }

    @Test
    public void topicsTabShowsTheTopicsTagsAndNewsAndSwipesBetweenThem() {
        CjySpecialFragment topic = openTopicsTab(cms, Robolectric.buildActivity(HomeActivity.class).setup().get());
        View root = topic.getView();
        // The tab strip is the indicator view's first child: 4 tabs, the second one labelled
        // "游客心声".
        ViewGroup indicator = (ViewGroup) ((ViewGroup) root.findViewById(R.id.indicatorView)).getChildAt(0);
        assertEquals(4, indicator.getChildCount());
        assertEquals("游客心声", ((TextView) indicator.getChildAt(1)).getText().toString());

        SpecialNewsFragment first = (SpecialNewsFragment) topic.getCurrentFragment();
        // The first request gives a page of 10; onLoadMore with null appends the next page of 1,
        // so 10 becomes 11.
        assertEquals(10, list(first).getAdapter().getItemCount());
        topic.onLoadMore(null);
        cms.settle();
        assertEquals(11, list(first).getAdapter().getItemCount());

        // A tap on a news item opens its page.
        list(first).getLayoutManager().findViewByPosition(0).performClick();
        // getNextStartedActivity consumes the intent, so later checks see only starts made after
        // this tap.
        Intent detail = shadowOf(topic.requireActivity()).getNextStartedActivity();
        assertTrue(detail.getStringExtra("url").endsWith("news/1101.html"));

        // The second tag's news load when its tab is chosen.
        indicator.getChildAt(1).performClick();
        cms.settle();
        SpecialNewsFragment second = (SpecialNewsFragment) topic.getCurrentFragment();
        assertEquals(1, list(second).getAdapter().getItemCount());

        // The questions' tab needs a member.
        indicator.getChildAt(3).performClick();
        // There is no settle here: the login screen starts straight from the tap on tab 3, with no
        // server answer needed.
        assertEquals(LoginActivity.class.getName(),
                shadowOf(topic.requireActivity()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theAskTabSendsASignedOutUserToLoginAndSendsAMembersQuestion() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        CjySpecialFragment topic = openTopicsTab(cms, home);
        ViewGroup indicator = (ViewGroup) ((ViewGroup) topic.getView().findViewById(R.id.indicatorView)).getChildAt(0);
        indicator.getChildAt(2).performClick();
        cms.settle();
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertEquals(2, ((ViewPager) topic.getView().findViewById(R.id.viewPager)).getCurrentItem());

        cms.signIn("m100");
        View form = topic.getCurrentFragment().getView();
        form.findViewById(R.id.ask_form_type).performClick();
        SelectAreaActivityTest.pick(home, "选择部门类型", "教育卫生");
        form.findViewById(R.id.ask_form_department).performClick();
        cms.settle();
        SelectAreaActivityTest.pick(home, "选择部门", "市教育局");
        ((EditText) form.findViewById(R.id.ask_form_title)).setText("梨花节期间能否加开公交？");
        ((EditText) form.findViewById(R.id.ask_form_content)).setText("景区游客多，公交车太挤。");
        form.findViewById(R.id.ask_form_submit).performClick();
        cms.settle();
        assertEquals(ASkCompleteActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        JSONObject asked = cms.server.list("consults").getJSONObject(0);
        assertEquals("梨花节期间能否加开公交？", asked.getString("title"));
        assertEquals("m100", asked.getString("memberid"));
    }
}
