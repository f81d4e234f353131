package com.drabetro.cloud.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.cj.yun.laohekou.R;
import com.drabetro.cloud.fragments.NewsListScreen;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cms.CmsRule;
import newsdb.ReadedNewsUtil;

@RunWith(RobolectricTestRunner.class)
public class TwentyFourMoreActivityTest {
    @Rule
    public CmsRule cms = new CmsRule();

    @Test
    public void showsTheContentListPageByPageAndOpensATappedItem() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TwentyFourMoreActivity.class)
                .putExtra("contentId", "201").putExtra("title", "区县动态").putExtra("siteid", "10124");
        TwentyFourMoreActivity activity = Robolectric.buildActivity(TwentyFourMoreActivity.class, intent).setup().get();
        NewsListScreen screen = new NewsListScreen(activity.getWindow().getDecorView());
        // The first page holds 10 items. The footer shows no message while another page may
        // follow.
        assertTrue(cms.await(() -> screen.count() == 10));
        assertEquals("区县动态", ((TextView) activity.findViewById(R.id.title_text)).getText().toString());
        assertEquals("光化街道：老旧小区改造开工", screen.titles().get(0));
        assertEquals(null, screen.message(R.id.pull_to_load_footer_content));

        // The end of the first page loads the second, the last one.
        screen.scrollToEnd();
        // The second page adds only one item, so the end is reached at 11 and the footer says so.
        assertTrue(cms.await(() -> screen.count() == 11));
        assertEquals("没有更多数据了", screen.message(R.id.pull_to_load_footer_content));

        // Back at the top, child 0 is item 0 again, content 1010.
        screen.list.scrollToPosition(0);
        cms.settle();
        screen.list.getChildAt(0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommonWebActivity.class.getName(), detail.getComponent().getClassName());
        assertTrue(detail.getStringExtra("url").endsWith("news/1010.html"));

        // The item is marked read: greyed now, and when the list is shown again.
        int read = activity.getColor(R.color.color_777777);
        // Read titles take color_777777. The mark must be stored, since a fresh activity still
        // greys item 0 but not item 1.
        assertEquals(read, screen.titleColor(0));
        assertTrue(cms.await(() -> ReadedNewsUtil.isReaded(activity, "1010")));
        NewsListScreen again = new NewsListScreen(Robolectric.buildActivity(TwentyFourMoreActivity.class, intent)
                .setup().get().getWindow().getDecorView());
        assertTrue(cms.await(() -> again.count() == 10));
        assertEquals(read, again.titleColor(0));
        assertTrue(read != again.titleColor(1));
    }
}
