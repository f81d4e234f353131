package com.drabetro.cloud.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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

@RunWith(RobolectricTestRunner.class)
public class NewsWithKeyWordActivityTest {
    @Rule
    public CmsRule cms = new CmsRule();

    @Test
    public void showsTheNewsOfAllListsWhoseTitleHoldsTheKeyword() {
        // As NewsWithKeyWordActivity.start(context, "梨花") sends it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsWithKeyWordActivity.class)
                .putExtra("keyword", "梨花").putExtra("title", "梨花");
        NewsWithKeyWordActivity activity = Robolectric.buildActivity(NewsWithKeyWordActivity.class, intent).setup().get();
        // The screen covers every list, and six server items hold the keyword in their titles.
        NewsListScreen screen = new NewsListScreen(activity.getWindow().getDecorView());
        assertTrue(cms.await(() -> screen.count() == 6));
        assertEquals("梨花", ((TextView) activity.findViewById(R.id.title_text)).getText().toString());
        // Each title is checked, not only the count, so one unmatched item among the six still
        // fails.
        for (String title : screen.titles()) {
            assertTrue(title, title.contains("梨花"));
        }
    }
}
