package app.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cj.yun.laohekou.R;
import com.cmstopcloud.librarys.views.refresh.RecyclerViewWithHeaderFooter;
import com.drabetro.cloud.activities.ReadmeVideoNewsActvity;
import com.drabetro.cloud.entities.IndividuationListEntity;
import com.drabetro.cloud.fragments.HomeScreen;
import com.drabetro.cloud.fragments.NewsListScreen;
import com.drabetro.cloud.views.IndividuationScrollView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import cms.CmsRule;
import cms.Screen;
import newsdb.ReadedNewsUtil;

/** The read-me sections (J20) and the personalised rows (J21) on the home tab. */
@RunWith(RobolectricTestRunner.class)
public class HomeAdaptersTest {
    @Rule
    public CmsRule cms = new CmsRule();

    @Test
    public void readmeNewsAdapterShowsTheSectionsMarksReadItemsAndOpensMore() {
        HomeScreen home = new HomeScreen(cms);
        RecyclerView sections = home.module(RecyclerViewWithHeaderFooter.class);
        // Screen.texts ends every text with "|". The listed order is section by section, each
        // ending in its "更多".
        assertEquals("老河口召开全市经济工作会议|春季植树活动在梨花湖畔举行|短视频|更多|两分钟看懂今年政府工作报告|"
                + "梨花节现场直击|梨花节|更多|梨花节专题|", Screen.texts(sections));

        // Child 1 is the second section, which lays its items out in a grid.
        GridView grid = sections.getChildAt(1).findViewById(R.id.gridview);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        assertTrue(ReadedNewsUtil.isReaded(home.activity, "1004"));
        assertEquals("CommonWebActivity 1004.html", home.opened());
        // Settled before reading the title colour, so the read state has reached the view.
        cms.settle();
        TextView readed = new TextView(home.activity);
        // The colour setTitleColor gives for 1 is the reference the tapped title must match.
        ReadedNewsUtil.setTitleColor(home.activity, 1, readed);
        assertEquals(readed.getCurrentTextColor(), ((TextView) grid.getChildAt(0).findViewById(R.id.title)).getCurrentTextColor());

        ((ViewGroup) ((ViewGroup) sections.getChildAt(0)).getChildAt(0)).getChildAt(1).performClick();
        // A tap on a first-section item also opens its page and marks it read.
        assertEquals("CommonWebActivity 1002.html", home.opened());
        assertTrue(ReadedNewsUtil.isReaded(home.activity, "1002"));
        // The third section's "更多" opens a web page, while the second section's opens a news list
        // activity.
        sections.getChildAt(2).findViewById(R.id.more_layout).performClick();
        assertEquals("CommonWebActivity 5001.html", home.opened());

        sections.getChildAt(1).findViewById(R.id.more_layout).performClick();
        Intent more = shadowOf(home.activity).getNextStartedActivity();
        ReadmeVideoNewsActvity list = Robolectric.buildActivity(ReadmeVideoNewsActvity.class, more).setup().get();
        NewsListScreen screen = new NewsListScreen(list.getWindow().getDecorView());
        // The list loads in the background; waits until its three rows are shown.
        assertTrue(cms.await(() -> screen.count() == 3));
        assertEquals("短视频", ((TextView) list.findViewById(R.id.title_text)).getText().toString());
        assertEquals("两分钟看懂今年政府工作报告", screen.titles().get(0));
    }

    @Test
    public void individuationListAdapterShowsServicesNewsAndAccountsAndOpensThem() {
        HomeScreen home = new HomeScreen(cms);
        ViewGroup rows = null;
        // The module whose first child is an IndividuationScrollView holds the rows. If several
        // match, the last one wins.
        for (int i = 0; i < home.modules.getChildCount(); i++) {
            View module = home.modules.getChildAt(i);
            if (module instanceof ViewGroup && ((ViewGroup) module).getChildAt(0) instanceof IndividuationScrollView) {
                rows = (ViewGroup) module;
            }
        }
        // In order: the service, the news titles each with their time, then the account and its
        // line.
        assertEquals("公交查询|光化街道：老旧小区改造开工|2024-03-30 10:15|仙人渡镇：油菜花开引客来|2024-03-29 16:45|"
                + "老河口交警|交通出行提示|", Screen.texts(rows));
        ((ViewGroup) ((ViewGroup) rows.getChildAt(0)).getChildAt(0)).getChildAt(0).performClick();
        assertEquals("CommonWebActivity 1007.html", home.opened());
        ((ViewGroup) rows.getChildAt(1)).getChildAt(1).performClick();
        // Child 1 of the second row is its second news item.
        assertEquals("CommonWebActivity 1011.html", home.opened());
        RecyclerView cards = (RecyclerView) rows.getChildAt(2);
        cards.getChildAt(0).performClick();
        // Both the card and its follow button lead to the same activity.
        assertEquals("PlatformMoreActivity", home.opened());
        cards.getChildAt(0).findViewById(R.id.individuation_platform_follow_iv).performClick();
        assertEquals("PlatformMoreActivity", home.opened());

        // A row with none of the three lists still gets a view.
        IndividuationListAdapter empty = new IndividuationListAdapter(home.activity);
        // getView is given no view to reuse.
        empty.setItems(home.activity, Collections.singletonList(new IndividuationListEntity()));
        assertNotNull(empty.getView(0, null, rows));
    }
}
