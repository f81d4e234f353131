package com.drabetro.cloud.cjy.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.cj.yun.laohekou.R;
import com.drabetro.cloud.activities.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashVideoViewTest {

    @Test
    public void splashShowsTheFullScreenVideoViewWithItsStartPictureAndNoControls() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        SplashVideoView video = splash.findViewById(R.id.splash_video);
        assertEquals(View.VISIBLE, video.getVisibility());
        // The height equals the screen height in pixels, not the video's own size.
        assertEquals(splash.getResources().getDisplayMetrics().heightPixels, video.getLayoutParams().height);
        // The start picture shows as the background before any video frame.
        assertEquals(R.drawable.start, shadowOf(video.getBackground()).getCreatedFromResId());
        // The start button, top and bottom bars and the surface container all stay hidden.
        for (int id : new int[]{R.id.video_start, R.id.layout_top, R.id.layout_bottom, R.id.surface_container}) {
            assertEquals(View.GONE, video.findViewById(id).getVisibility());
        }
    }
}
