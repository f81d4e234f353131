package com.zt.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import de.greenrobot.event.EventBus;

@RunWith(RobolectricTestRunner.class)
public class FloatVideoServiceTest {

    private static void post(int type) {
        EventBus.getDefault().post(new EBFloatVideoEntity(type));
        // Idling the main looper lets any work the event queued there run before the checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void actionsMoveThePlayerBetweenPageFloatingWindowAndFullScreen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout page = new FrameLayout(activity);
        activity.setContentView(page);
        ServiceController<FloatVideoService> service = Robolectric.buildService(FloatVideoService.class).create();
        NewsItemFloatVideo video = new NewsItemFloatVideo(activity);
        page.addView(video, 400, 300);
        video.setVideoPath("http://v/2.mp4");
        video.handleStartBtnClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Going tiny hands the view to the service. It leaves the page but stays attached, in the
        // service's window.
        video.changeToTinyWindow();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(video, service.get().videoView);
        assertEquals(0, page.getChildCount());
        assertTrue(video.isAttachedToWindow());

        // Event 1391 hides and pauses the video; 1392 shows it and resumes playback.
        post(1391);
        assertEquals(View.GONE, video.getVisibility());
        assertFalse(video.isPlaying());
        post(1392);
        assertTrue(video.getVisibility() == View.VISIBLE && video.isPlaying());

        // Event 1390 moves the view into the activity's content frame in full screen. Event 1388
        // leaves full screen for a parent that is not a FrameLayout.
        post(1390);
        assertSame(activity.findViewById(android.R.id.content), video.getParent());
        assertTrue(video.isFullScreen);
        post(1388);
        assertFalse(video.isFullScreen);
        assertTrue(video.isAttachedToWindow() && !(video.getParent() instanceof FrameLayout));

        // Event 1387 returns the view to the page at its original 400 px width, still playing.
        post(1387);
        assertSame(page, video.getParent());
        assertEquals(400, video.getLayoutParams().width);
        assertTrue(video.isPlaying());
        service.destroy();
    }
}
