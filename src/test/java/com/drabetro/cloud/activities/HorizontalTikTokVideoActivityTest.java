package com.drabetro.cloud.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.cj.yun.laohekou.R;
import com.drabetro.cloud.entities.NewItem;
import com.zt.player.IjkVideoPlayerManager;
import com.zt.player.ListIjkVideoView;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.Serializable;
import java.time.Duration;

import cms.CmsRule;

/**
 * IjkVideoPlayerManager is a single instance for the whole process. Each test therefore works with
 * the same manager and must leave it empty.
 */
@RunWith(RobolectricTestRunner.class)
public class HorizontalTikTokVideoActivityTest {
    @Rule
    public CmsRule cms = new CmsRule();
    private final IjkVideoPlayerManager manager = IjkVideoPlayerManager.getInstance();
    private ActivityController<HorizontalTikTokVideoActivity> controller;

    @After
    public void tearDown() {
        // Destroys the shared player so the next test does not find this one's player still
        // current.
        manager.destory();
    }

    /** As HorizontalShortModuleView sends it: the module's videos, the tapped one, page 1. */
    private HorizontalTikTokVideoActivity open(int position) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HorizontalTikTokVideoActivity.class)
                .putExtra("list", (Serializable) JSON.parseArray("[{contentid:'1004'},{contentid:'1005'},{contentid:'1006'}]", NewItem.class))
                .putExtra("position", position).putExtra("page", 1).putExtra("contentId", "105")
                .putExtra("menuId", 1).putExtra("siteid", "10124");
        controller = Robolectric.buildActivity(HorizontalTikTokVideoActivity.class, intent).setup();
        cms.settle();
        return controller.get();
    }

    private View item(HorizontalTikTokVideoActivity activity, int position) {
        return activity.recyclerView.getLayoutManager().findViewByPosition(position);
    }

    /**
     * Sends one gesture at x = 100, 20 ms between events: the first y is a down, the last an up,
     * those between are moves. With a single y only a down is sent.
     */
    private void drag(View view, float... ys) {
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < ys.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == ys.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, action, 100, ys[i], 0));
        }
    }

    @Test
    public void playsTheTappedVideoOfTheStandInsListAndLoadsMore() {
        HorizontalTikTokVideoActivity activity = open(1);
        // The intent's items carry only content ids, so this title comes from the server's data
        // for 1005.
        assertEquals("梨花节现场直击", ((TextView) item(activity, 1).findViewById(R.id.video_title)).getText().toString());
        ListIjkVideoView player = manager.getCurrentVideoPlayer();
        assertSame(item(activity, 1).findViewById(R.id.video_container), player.getParent());
        assertTrue(player.isPlaying());

        // From the last of the three items, an upward drag from y 800 to 500 asks for page 2.
        activity.recyclerView.scrollToPosition(2);
        shadowOf(Looper.getMainLooper()).idle();
        drag(activity.refreshLayout, 800, 700, 600, 500);
        cms.settle();
        // Page 2 adds two items to the three passed in: 3 + 2 = 5.
        assertEquals(5, activity.adapter.getItemCount());
        assertEquals("航拍梨花湖", activity.adapter.getItem(4).getTitle());
    }

    @Test
    public void onePlayerAtATimePausedOnLeaveReleasedOnDestroy() {
        HorizontalTikTokVideoActivity activity = open(0);
        ListIjkVideoView player = manager.getCurrentVideoPlayer();
        // Moving to the next item must reuse the one player in the new container rather than
        // create a second; two seconds lets the smooth scroll end.
        activity.recyclerView.smoothScrollToPosition(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertSame(player, manager.getCurrentVideoPlayer());
        assertSame(item(activity, 1).findViewById(R.id.video_container), player.getParent());
        assertTrue(player.isPlaying());

        // Pausing stops playback but leaves the player in place. Only destroy detaches it and
        // clears the manager.
        controller.pause();
        assertFalse(player.isPlaying());
        assertSame(item(activity, 1).findViewById(R.id.video_container), player.getParent());
        controller.stop().destroy();
        assertNull(player.getParent());
        assertNull(manager.getCurrentVideoPlayer());
    }
}
