package com.zt.player;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * The playing core with full screen: the player moves from its place (a list item) into the
 * screen's content, turned to landscape, and back to where it was.
 */
public class BaseIjkVideoView extends IjkVideoView {
    /**
     * handleFullScreenBtnClick keeps this in step with where the view sits; other code only reads
     * it.
     */
    public boolean isFullScreen;
    private ViewGroup normalParent;
    private ViewGroup.LayoutParams normalParams;
    private int normalIndex;
    private int normalOrientation;

    public BaseIjkVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void handleFullScreenBtnClick() {
        Activity activity = CTUtils.findActivity(getContext());
        // Without an activity there is no content view, so nothing changes.
        if (activity == null) {
            return;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (!isFullScreen) {
            // The parent, index and params are saved so that leaving full screen puts the player
            // back in the same place among its siblings.
            normalParent = getParent() instanceof ViewGroup ? (ViewGroup) getParent() : null;
            if (normalParent != null) {
                normalIndex = normalParent.indexOfChild(this);
                normalParams = getLayoutParams();
                normalParent.removeView(this);
            }
            content.addView(this, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            // The previous requested orientation is kept, so leaving full screen restores it
            // instead of forcing one.
            normalOrientation = activity.getRequestedOrientation();
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            content.removeView(this);
            if (normalParent != null) {
                normalParent.addView(this, normalIndex, normalParams);
            }
            activity.setRequestedOrientation(normalOrientation);
        }
        // Flipped before onStateChanged so the controls are redrawn for the new mode.
        isFullScreen = !isFullScreen;
        onStateChanged(currentState);
    }
}
