package com.drabetro.cloud.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cj.yun.laohekou.R;
import com.drabetro.cloud.entities.MenuChildEntity;
import com.drabetro.cloud.fragments.NewsListScreen;
import com.zt.player.IjkVideoPlayerManager;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cms.CmsRule;

@RunWith(RobolectricTestRunner.class)
public class CardImportantNewsActivityTest {
    @Rule
    public CmsRule cms = new CmsRule();

    @After
    public void tearDown() {
        // The player manager is a single shared instance, so the player is destroyed after each
        // test to keep it from carrying over.
        IjkVideoPlayerManager.getInstance().destory();
    }

    @Test
    public void showsTheMenusNewsAsCardsPlaysAVideoInItsCardAndOpensATappedOne() {
        MenuChildEntity menu = new MenuChildEntity();
        menu.name = "短视频";
        menu.list_id = "105";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CardImportantNewsActivity.class).putExtra("newsMenu", menu);
        CardImportantNewsActivity activity = Robolectric.buildActivity(CardImportantNewsActivity.class, intent).setup().get();
        NewsListScreen screen = new NewsListScreen(activity.getWindow().getDecorView());
        // Fails if the three cards do not arrive within await's 10 seconds.
        assertTrue(cms.await(() -> screen.count() == 3));
        assertEquals("两分钟看懂今年政府工作报告", screen.titles().get(0));
        View card = screen.list.getChildAt(0);
        // The menu name, two spaces, then the time.
        assertEquals("短视频  2024-04-05 18:00", ((TextView) card.findViewById(R.id.news_item_date)).getText().toString());
        assertEquals(View.VISIBLE, card.findViewById(R.id.news_item_play).getVisibility());

        // Tapping the picture plays the video inside the card.
        card.findViewById(R.id.news_item_pic_layout).performClick();
        IjkVideoPlayerManager player = IjkVideoPlayerManager.getInstance();
        // The current player is the view placed in this card's video container.
        assertSame(player.getCurrentVideoPlayer(), ((ViewGroup) card.findViewById(R.id.news_item_video)).getChildAt(0));
        assertEquals(0, player.getCurrPos());

        // Tapping the card itself opens the detail page.
        card.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertTrue(detail.getStringExtra("url").endsWith("news/1004.html"));
    }
}
