package com.zt.player;

import android.view.OrientationEventListener;

/**
 * Turns a playing player to full screen when the phone is turned to landscape, and back when it
 * is turned upright again. It listens from the start of playback until releaseOrientation.
 */
public class OrientationHelper extends OrientationEventListener {
    private final StandardIjkVideoView videoView;
    private boolean orientationEnable = true;
    private int lastSide = -1;

    public OrientationHelper(StandardIjkVideoView videoView) {
        super(videoView.getContext());
        this.videoView = videoView;
    }

    public void setOrientationEnable(boolean enable) {
        orientationEnable = enable;
        if (!enable) {
            disable();
        }
    }

    void start() {
        if (orientationEnable) {
            lastSide = -1;
            enable();
        }
    }

    @Override
    public void onOrientationChanged(int orientation) {
        // Angles in degrees: 60–120 and 240–300 are sideways, within 30 of 0 is upright. Unknown
        // (-1) and angles in between, such as 45, count as neither and change nothing.
        boolean landscape = (orientation >= 60 && orientation <= 120) || (orientation >= 240 && orientation <= 300);
        boolean upright = orientation >= 0 && (orientation <= 30 || orientation >= 330);
        int side = landscape ? 1 : upright ? 0 : -1;
        if (side < 0 || side == lastSide) {
            return;
        }
        // The first side seen after start is only recorded, so a phone already held sideways does
        // not jump to full screen.
        boolean first = lastSide < 0;
        lastSide = side;
        if (!first && !videoView.isLocked && !videoView.isTinyWindow && videoView.isPlaying()
                && landscape != videoView.isFullScreen) {
            videoView.handleFullScreenBtnClick();
        }
    }
}
