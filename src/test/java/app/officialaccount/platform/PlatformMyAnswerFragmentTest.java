package app.officialaccount.platform;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cms.CmsRule;

import com.cj.yun.laohekou.R;
import com.cmstopcloud.librarys.views.refresh.PullToRefreshListView;
import com.drabetro.cloud.officialaccount.activity.PlatformDetailActivity;
import com.drabetro.cloud.officialaccount.activity.PlatformMoreActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PlatformMyAnswerFragmentTest {
    @Rule
    public CmsRule cms = new CmsRule();

    @Test
    public void anAccountOpenedFromTheAccountsShowsItsQuestionsWithTheMembersAnswer() {
        // Signed in first so the accounts and answers are fetched as m100.
        cms.signIn("m100");
        PlatformMoreActivity more = Robolectric.buildActivity(PlatformMoreActivity.class).setup().get();
        cms.settle();
        ViewGroup accounts = more.findViewById(R.id.platform_accounts);
        assertEquals(2, accounts.getChildCount());
        assertEquals("老河口发布", text(accounts.getChildAt(0), R.id.official_account_name));
        accounts.getChildAt(0).performClick();
        Intent intent = shadowOf(more).getNextStartedActivity();

        PlatformDetailActivity page = Robolectric.buildActivity(PlatformDetailActivity.class, intent).setup().get();
        page.findViewById(R.id.platform_tab_answer).performClick();
        // Advances the clock so the delayed tab switch runs before settling.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        cms.settle();
        ListView list = ((PullToRefreshListView) page.findViewById(R.id.lv_platform_my_answer)).getRefreshableView();
        // The account's header, then its three questions; only m100's own answer is shown.
        assertEquals("老河口发布", text(row(list, 0), R.id.official_account_name));
        // One header row plus three questions.
        assertEquals(4, list.getCount());
        assertEquals("梨花节期间景区几点开放？", text(row(list, 1), R.id.platform_qa_question));
        assertEquals("答：每天八点至十八点。", text(row(list, 1), R.id.platform_qa_answer));
        // This question's answer is not m100's, so it shows as awaiting a reply.
        assertEquals("待回复", text(row(list, 2), R.id.platform_qa_answer));
    }

    private static View row(ListView list, int position) {
        // A fresh row each call, with no recycled view, so the text read does not depend on what
        // is on screen.
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
