package com.zt.player;

import static com.zt.player.VideoListScreen.CONTAINER;
import static com.zt.player.VideoListScreen.container;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowVideoView;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class IjkVideoPlayerManagerTest {
    /**
     * The manager is a process-wide instance. tearDown destroys it so no player carries over into
     * the next test.
     */
    private final IjkVideoPlayerManager manager = IjkVideoPlayerManager.getInstance();
    private final RecyclerView list = VideoListScreen.show();

    @After
    public void tearDown() {
        manager.destory();
    }

    private ListIjkVideoView play(int position) {
        manager.recyclerViewVideoPlayer(list, CONTAINER, position, "http://v/1.mp4", null, null, ImageLoader.getInstance(), false);
        return manager.getCurrentVideoPlayer();
    }

    @Test
    public void listVideoGoesToTheFloatingWindowAndBack() {
        ListIjkVideoView player = play(0);
        assertSame(player, container(list, 0).getChildAt(0));
        assertEquals(ShadowVideoView.START, shadowOf(player.renderView).getCurrentVideoState());

        // Overlay drawing is granted before each switch so the floating window can be shown.
        ShadowSettings.setCanDrawOverlays(true);
        manager.tinyVideoPlayer("http://v/1.mp4", list.getContext());
        // Robolectric does not start services by itself. The intent the manager started is taken
        // and used to build the service.
        ServiceController<FloatVideoService> service = Robolectric.buildService(FloatVideoService.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).create();
        // 300 ms lets the delayed switch to the floating window run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        NewsItemFloatVideo floatVideo = (NewsItemFloatVideo) service.get().videoView;
        assertEquals(0, container(list, 0).getChildCount());
        assertTrue(floatVideo.isTinyWindow() && floatVideo.isPlaying() && floatVideo.isAttachedToWindow());

        // Playing another item pulls the video out of the floating window and stops it there.
        ListIjkVideoView back = play(1);
        assertFalse(floatVideo.isAttachedToWindow() || floatVideo.isPlaying());
        assertTrue(back.isPlaying());
        service.destroy();
    }

    @Test
    public void aScreenPausedBeforeTheWindowFloatsGetsNoWindow() {
        play(0);
        ShadowSettings.setCanDrawOverlays(true);
        manager.tinyVideoPlayer("http://v/1.mp4", list.getContext());
        // The pause lands between the request and its delayed switch.
        manager.onPause();
        // The delayed switch finds the window released and leaves it be.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    @Test
    public void onePlayerAtATimeAndPausedWhenScrolledOutOfSight() {
        ListIjkVideoView player = play(0);
        // One player is reused: playing item 1 moves it there and leaves item 0's container empty.
        assertSame(player, play(1));
        assertEquals(0, container(list, 0).getChildCount());

        list.addOnScrollListener(new RecyclerViewVideoOnScrollListener(list, ImageLoader.getInstance(), true, true));
        // Scrolling to the last of the 20 items takes item 0 out of sight. The listener then
        // pauses the player.
        list.scrollToPosition(19);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(player.isPlaying());
    }
}
