package app.officialaccount.platform;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;

import cms.CmsRule;

import com.alibaba.fastjson.JSONObject;
import com.cj.yun.laohekou.R;
import com.drabetro.cloud.officialaccount.activity.PlatformDetailActivity;
import com.drabetro.cloud.officialaccount.entity.PlatformQAEntity;
import com.drabetro.swipelistview.PullToRefreshSwipeMenuListView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PlatformNoAnswerFragmentTest {
    @Rule
    public CmsRule cms = new CmsRule();
    private PullToRefreshSwipeMenuListView refresh;
    private ListView list;

    /** m100 on an account's page, tab "我的提问": the unanswered f3 and f4. */
    @Before
    public void openMyQuestions() {
        cms.signIn("m100");
        // The account id matches the accountid of m100's questions on the server.
        PlatformDetailActivity page = Robolectric.buildActivity(PlatformDetailActivity.class,
                new Intent().putExtra("accountId", "a1")).setup().get();
        page.findViewById(R.id.platform_tab_mine).performClick();
        idle();
        refresh = page.findViewById(R.id.no_answer_listview);
        list = refresh.getRefreshableView();
        assertEquals("f3 f4", faqs());
    }

    @Test
    public void aSwipeDeletePostsTheDeletionAndARefreshShowsTheServersList() {
        // The first row's menu button: 删除.
        ((ViewGroup) ((ViewGroup) list.getChildAt(0)).getChildAt(1)).getChildAt(0).performClick();
        idle();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // The row is dropped from the list before any refresh.
        assertEquals("f4", faqs());

        // f5 asked elsewhere meanwhile: a refresh loads the first page from the server again.
        cms.server.list("faqs").add(new JSONObject().fluentPut("faqid", "f5").fluentPut("accountid", "a1")
                .fluentPut("memberId", "m100").fluentPut("content", "问题").fluentPut("hasAnswer", false)
                .fluentPut("published", "2024-04-06 10:00"));
        refresh.doPullRefreshing(true, 0);
        idle();
        // f3 stays gone, so the deletion reached the server.
        assertEquals("f4 f5", faqs());
    }

    private void idle() {
        // Advances the clock for delayed work, then waits for every request.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        cms.settle();
    }

    private String faqs() {
        StringBuilder ids = new StringBuilder();
        for (int i = 0; i < list.getCount(); i++) {
            // Ids joined by single spaces, e.g. "f3 f4"; an empty list gives "".
            ids.append(i > 0 ? " " : "").append(((PlatformQAEntity) list.getItemAtPosition(i)).getFaqid());
        }
        return ids.toString();
    }
}
