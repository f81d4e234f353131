package com.zt.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MomentsListVideoViewTest {

    @After
    public void tearDown() {
        IjkVideoPlayerManager.getInstance().destory();
    }

    @Test
    public void playingHidesStartButtonAndItemPictureAndASurfaceTapPauses() {
        RecyclerView list = VideoListScreen.show();
        ImageView itemPic = new ImageView(list.getContext());
        // itemPic stands over the item while idle, and playback hides it.
        IjkVideoPlayerManager.getInstance().recyclerViewMomentsVideoPlayer(list, VideoListScreen.CONTAINER, 1,
                "http://v/3.mp4", null, null, ImageLoader.getInstance(), false, itemPic);
        MomentsListVideoView video = IjkVideoPlayerManager.getInstance().getCurrentMomentsVideoPlayer();
        View start = video.findViewById(R.id.video_start);
        // 200 ms lets playback start before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(video.isPlaying());
        assertEquals(View.INVISIBLE, start.getVisibility());
        assertEquals(View.GONE, itemPic.getVisibility());

        // A tap on the surface pauses playback and brings the start button back.
        video.findViewById(R.id.surface_container).performClick();
        assertFalse(video.isPlaying());
        assertEquals(View.VISIBLE, start.getVisibility());
    }
}
