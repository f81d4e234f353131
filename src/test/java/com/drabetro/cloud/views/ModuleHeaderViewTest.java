package com.drabetro.cloud.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.cj.yun.laohekou.R;
import com.drabetro.cloud.activities.FindNewsContainersActivity;
import com.drabetro.cloud.cjy.home.views.CjyNewsListView;
import com.drabetro.cloud.entities.EBMenuEntity;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.fragments.HomeScreen;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import cms.CmsRule;
import cms.Screen;
import de.greenrobot.event.EventBus;

/** A module's "more" (J9): where it goes, by the module's appstyle and direct style. */
@RunWith(RobolectricTestRunner.class)
public class ModuleHeaderViewTest {
    @Rule
    public CmsRule cms = new CmsRule();
    /**
     * Menu ids posted on the bus, in arrival order. The route loop takes them from the front.
     */
    private final List<Integer> menus = new ArrayList<>();

    @Test
    public void moreOfAModuleOpensItsListOrItsMenu() {
        HomeScreen home = new HomeScreen(cms);
        // Taps "more" on the first CjyNewsListView module.
        home.module(CjyNewsListView.class).findViewById(R.id.category_more).performClick();
        Intent list = shadowOf(home.activity).getNextStartedActivity();
        assertEquals("TwentyFourMoreActivity 101", describe(list));

        // The last module on the home tab is expected to be the one whose "more" opens a menu.
        CjyNewsListView menuModule = (CjyNewsListView) home.modules.getChildAt(home.modules.getChildCount() - 1);
        menuModule.findViewById(R.id.category_more).performClick();
        Intent menu = shadowOf(home.activity).getNextStartedActivity();
        // Builds the container from the intent the tap started, so it gets the menu extras from
        // that tap.
        FindNewsContainersActivity container = Robolectric.buildActivity(FindNewsContainersActivity.class, menu).setup().get();
        ViewGroup modules = container.findViewById(R.id.modules_layout);
        // The container loads its modules asynchronously.
        assertTrue(cms.await(() -> modules.getChildCount() > 0));
        assertEquals("乡镇", ((TextView) container.findViewById(R.id.title_text)).getText().toString());
        // Screen.texts ends every text with "|", hence the trailing bar.
        assertEquals("光化街道：老旧小区改造开工|2024-03-30 10:15|"
                + "仙人渡镇：油菜花开引客来|2024-03-29 16:45|", Screen.texts(modules.getChildAt(0).findViewById(R.id.newsLayout)));
    }

    @Test
    public void moreIsRoutedByAppstyleAndDirectStyle() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String[][] routes = {
                {"{appstyle:'report',contentlistid:'106'}", "BrokeMoreActivity 106"},
                {"{appstyle:'ctmediahorizontal'}", "PlatformMoreActivity"},
                {"{appstyle:'bignews',direct_style:'url',direct_style_data:{url_data:'news/5001.html'}}", "CommonWebActivity news/5001.html"},
                {"{appstyle:'verticallist',direct_style:'contentlist',direct_style_data:{contentlist_data:201}}", "TwentyFourMoreActivity 201"},
                {"{appstyle:'news',direct_style:'menu',direct_style_data:{menu_data:6,menu_data_type:'news'}}", "FindNewsContainersActivity"},
                {"{appstyle:'news',direct_style:'menu',direct_style_data:{menu_data:2,menu_data_status:'enable'},rootMenuId:1}", "menu 2"},
                {"{appstyle:'videolist',contentid:'105',videos:[]}", "HorizontalTikTokVideoActivity 2"},
                {"{appstyle:'onelinetwo',url:'news/1002.html'}", "CommonWebActivity news/1002.html"},
                {"{appstyle:'onelinetwo',contentlistid:'101'}", "TwentyFourMoreActivity 101"},
                {"{appstyle:'news'}", "nothing"},
                {"{appstyle:'news',direct_style:'contentlist'}", "nothing"},
        };
        // Menu routes post an EBMenuEntity on the bus instead of starting an activity. onMenu
        // records their ids.
        EventBus.getDefault().register(this, "onMenu", EBMenuEntity.class);
        for (String[] route : routes) {
            ModuleHeaderView.jumpToMore(activity, JSON.parseObject(route[0], NewItem.class));
            Intent next = shadowOf(activity).getNextStartedActivity();
            // Uses route[0] as the failure message. A started activity wins, then a posted menu,
            // else "nothing". Each route takes at most one intent and one menu, so a leftover
            // would shift every later row.
            assertEquals(route[0], route[1], next != null ? describe(next) : menus.isEmpty() ? "nothing" : "menu " + menus.remove(0));
        }
        // Unregistering keeps the default bus from holding this test instance into later tests.
        EventBus.getDefault().unregister(this);

        // An mp route whose app is absent shows a toast and opens nothing.
        ModuleHeaderView.jumpToMore(activity, JSON.parseObject("{appstyle:'news',direct_style:'mp',direct_style_data:{mp_data:{}}}", NewItem.class));
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());
    }

    public void onMenu(EBMenuEntity entity) {
        menus.add(entity.menuChildEntity.getMenuid());
    }

    /**
     * Shows the url if there is one, otherwise contentId when no page is set, otherwise the page.
     * With contentId "101" this gives "TwentyFourMoreActivity 101"; with page 2 it gives
     * "HorizontalTikTokVideoActivity 2".
     */
    private static String describe(Intent intent) {
        String screen = intent.getComponent().getShortClassName().replaceAll(".*\\.", "");
        String what = intent.hasExtra("url") ? intent.getStringExtra("url") : intent.hasExtra("contentId") && !intent.hasExtra("page")
                ? intent.getStringExtra("contentId") : intent.hasExtra("page") ? "" + intent.getIntExtra("page", 0) : null;
        return what == null ? screen : screen + " " + what;
    }
}
