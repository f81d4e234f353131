package com.zt.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The player of a list item: the standard player with the item's thumb picture over it while it
 * does not play (or, with keepThumbShow, also while it plays).
 */
public class ListIjkVideoView extends StandardIjkVideoView {
    public ImageView thumbView;
    private boolean keepThumbShow;

    public ListIjkVideoView(Context context) {
        this(context, null, 0);
    }

    public ListIjkVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView() {
        super.initView();
        // Found here because the superclass constructor calls initView before its first
        // onStateChanged, which uses thumbView.
        thumbView = findViewById(R.id.video_thumb);
    }

    public void setKeepThumbShow(boolean keepThumbShow) {
        this.keepThumbShow = keepThumbShow;
    }

    @Override
    protected void onStateChanged(int state) {
        super.onStateChanged(state);
        // && binds tighter than ||, so the thumb hides when paused, or when playing without
        // keepThumbShow.
        boolean hideThumb = state == STATE_PAUSED || state == STATE_PLAYING && !keepThumbShow;
        thumbView.setVisibility(hideThumb ? GONE : VISIBLE);
        if (state == STATE_PLAYING) {
            changeMomentsStart();
        }
    }

    /** Called when playback starts; the moments player hides its controls and item picture. */
    protected void changeMomentsStart() {
    }
}
