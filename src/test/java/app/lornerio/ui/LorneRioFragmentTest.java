package app.lornerio.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import cms.CmsRule;
import cms.CmsServer;
import cms.Screen;

import com.cj.yun.laohekou.R;
import com.cmstopcloud.librarys.utils.XmlUtils;
import com.cmstopcloud.librarys.views.refresh.PullToRefreshRecyclerView;
import com.cmstopcloud.librarys.views.refresh.RecyclerViewWithHeaderFooter;
import com.drabetro.cloud.activities.HomeActivity;
import com.drabetro.cloud.base.CmsCloudApplication;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * A tall screen lays out the header and the question rows together, so Screen.texts, which reads
 * only attached views, sees them all.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class LorneRioFragmentTest {
    @Rule
    public CmsRule cms = new CmsRule();
    private HomeActivity home;

    /** Taps the entry and names the screen it opened, with its title extra if any. */
    private String open(View tab, String entry) {
        Screen.click(tab, entry);
        Intent next = shadowOf(home).getNextStartedActivity();
        String title = next.getStringExtra("tittle");
        // Gives the short class name, then ":title" and ":contentid" when present, e.g.
        // "ThreeCommonActivity:每周回复:104".
        return next.getComponent().getShortClassName().replaceAll(".*\\.", "") + (title == null ? "" : ":" + title)
                + (next.hasExtra("contentid") ? ":" + next.getStringExtra("contentid") : "");
    }

    private View showAskTab() {
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Screen.click(home.findViewById(R.id.home_tab_bar), "问政");
        // Advances the clock so delayed work from the tab switch runs. settle() alone only runs
        // tasks already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        cms.settle();
        View tab = null;
        // Keeps the view of the last LorneRioFragment found, or null if there is none.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            tab = f instanceof LorneRioFragment ? f.getView() : tab;
        }
        return tab;
    }

    @Test
    public void aFailedLoadShowsTheFailedViewWhoseRetryLoadsTheWholeTab() throws Exception {
        // Stopped before the tab opens, so its first load fails.
        cms.server.stop();
        View tab = showAskTab();
        assertTrue(Screen.texts(tab).endsWith("|加载失败，点击重试|"));
        assertEquals("加载失败", ShadowToast.getTextOfLatestToast());

        // The server is back: the retry brings the slides and the categories too.
        cms.server = CmsServer.start();
        System.setProperty("cms.baseUrl", cms.server.getBaseUrl());
        CmsCloudApplication.initMediaCloudRequestConfig(home);
        Screen.click(tab, "加载失败，点击重试");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        cms.settle();
        assertTrue(Screen.texts(tab), Screen.texts(tab).contains("|市民关心的停车难问题有了回应|我要问政|"));
    }

    @Test
    public void theAskTabShowsSlidesCategoriesAndQuestionsAndOpensEachEntry() {
        View tab = showAskTab();
        RecyclerViewWithHeaderFooter list = ((PullToRefreshRecyclerView) tab.findViewById(R.id.ask_politics)).getRefreshableView();
        assertEquals(3 + 3, list.getAdapter().getItemCount());
        // Back to the top and laid out, so the header rows are attached for Screen.texts.
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        String shown = Screen.texts(tab);
        assertTrue(shown, shown.contains("|搜索问政|市民关心的停车难问题有了回应|我要问政|部门列表|满意度排行|回复率排行|问政新闻|问政报告|每周回复|我的问政|"
                + "能否增开到高铁站的公交？|待回复|2024-04-03 14:10|"));

        // Signed out, both entries lead to sign-in.
        assertEquals("LoginActivity", open(tab, "我要问政"));
        assertEquals("LoginActivity", open(tab, "我的问政"));
        cms.signIn("m100");
        // The first ask shows the statement until the "askstatement" key is saved.
        assertEquals("AskStatementActivity", open(tab, "我要问政"));
        XmlUtils.getInstance(home).saveKey("askstatement", "askstatement");
        assertEquals("AskQuestionActivity", open(tab, "我要问政"));
        assertEquals("MyAskActivity", open(tab, "我的问政"));
        assertEquals("NewDepartmentListActivity", open(tab, "部门列表"));
        assertEquals("AskRankActivity:回复率排行", open(tab, "回复率排行"));
        assertEquals("ThreeCommonActivity:每周回复:104", open(tab, "每周回复"));
        assertEquals("CommonWebActivity", open(tab, "市民关心的停车难问题有了回应"));
        assertEquals("CommonWebActivity", open(tab, "能否增开到高铁站的公交？"));
    }
}
