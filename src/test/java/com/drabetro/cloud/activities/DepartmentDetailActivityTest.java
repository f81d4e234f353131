package com.drabetro.cloud.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.cj.yun.laohekou.R;
import com.drabetro.cloud.entities.DepartmentItem;
import com.drabetro.cloud.fragments.NewsListScreen;
import com.drabetro.cloud.webview.CmsWebView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import cms.CmsRule;

/**
 * The department comes in through the intent; only its lists of type 'list' or 'link' become tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class DepartmentDetailActivityTest {
    @Rule
    public CmsRule cms = new CmsRule();

    @Test
    public void showsTheDepartmentWithAListTabAndALinkTab() {
        // The department as the home page's department module hands it on (the stand-in's m11).
        String link = cms.server.getBaseUrl() + "news/1007.html";
        // The list tab reads content list 102 from the server. The link tab loads this exact URL.
        DepartmentItem department = JSON.parseObject("{name:'市住建局',background:'" + cms.server.getBaseUrl()
                + "img/750x250/2980b9.png',desc:'负责城市建设与住房保障。',contentlists:[{bind_type:'list',contentlistid:'102',name:'动态'},"
                + "{bind_type:'link',link:'" + link + "',name:'简介'}]}", DepartmentItem.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DepartmentDetailActivity.class)
                .putExtra("departmentItem", department);
        DepartmentDetailActivity activity = Robolectric.buildActivity(DepartmentDetailActivity.class, intent).setup().get();

        assertEquals("市住建局", ((TextView) activity.findViewById(R.id.title_text)).getText().toString());
        assertTrue(activity.findViewById(R.id.tv_card_desc).isShown());
        ViewGroup tabs = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.indicator)).getChildAt(0);
        assertEquals("动态", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("简介", ((TextView) tabs.getChildAt(1)).getText().toString());

        // The first pager page is the list tab, and the server's list 102 holds one item.
        NewsListScreen screen = new NewsListScreen(activity.findViewById(R.id.view_pager));
        assertTrue(cms.await(() -> screen.count() == 1));
        assertEquals(Arrays.asList("市民关心的停车难问题有了回应"), screen.titles());

        // Tapping the second tab moves the pager to page 1, whose web view then loads the link.
        tabs.getChildAt(1).performClick();
        cms.settle();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        assertEquals(1, pager.getCurrentItem());
        // The link page is the only page here with a web view, so the first match is it.
        CmsWebView page = pager.findViewById(R.id.webView);
        assertEquals(link, shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void aListOfAnotherBindTypeTakesNoTab() {
        // The 'video' entry comes first, so the single tab left must come from the 'list' entry,
        // not just from the first entry.
        DepartmentItem department = JSON.parseObject("{name:'市教育局',contentlists:[{bind_type:'video',name:'视频'},"
                + "{bind_type:'list',contentlistid:'101',name:'动态'}]}", DepartmentItem.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DepartmentDetailActivity.class)
                .putExtra("departmentItem", department);
        DepartmentDetailActivity activity = Robolectric.buildActivity(DepartmentDetailActivity.class, intent).setup().get();
        ViewGroup tabs = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.indicator)).getChildAt(0);
        assertEquals(1, tabs.getChildCount());
        assertEquals("动态", ((TextView) tabs.getChildAt(0)).getText().toString());
    }
}
