package com.zt.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.VideoView;

/**
 * The playing core of the player views: Android's VideoView (a MediaPlayer on a surface) in the
 * surface container, and the state it is in (idle, preparing, playing, paused, completed, error),
 * which the subclasses show through onStateChanged.
 */
public class IjkVideoView extends FrameLayout {
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PLAYING = 2;
    public static final int STATE_PAUSED = 3;
    public static final int STATE_COMPLETED = 4;

    /**
     * Defaults to this view; subclasses point it at a child of their layout before any render view
     * is added.
     */
    protected ViewGroup surfaceContainer = this;
    protected VideoView renderView;
    protected String videoUrl;
    protected int currentState = STATE_IDLE;
    private boolean loop;
    /**
     * Playback position in milliseconds, saved when the render view detaches and used when it
     * attaches again.
     */
    private int resumePosition;

    public IjkVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Where the render view sits in the surface container: by default it fills it. */
    protected FrameLayout.LayoutParams getRenderViewLayoutParams() {
        return new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER);
    }

    /** True: the video is stretched to the render view's size instead of keeping its aspect. */
    protected boolean isForceVideoSize() {
        return false;
    }

    protected void onStateChanged(int state) {
    }

    /**
     * Every state change goes through here so that subclasses see it in onStateChanged.
     */
    private void setState(int state) {
        currentState = state;
        onStateChanged(state);
    }

    /** Prepares the video: a new render view opens it once its surface is there. */
    public void setVideoPath(String path) {
        videoUrl = path;
        // The render view is created once and reused for each new path until onDestroy drops it.
        if (renderView == null) {
            renderView = new RenderView(getContext());
            surfaceContainer.addView(renderView, getRenderViewLayoutParams());
        }
        renderView.setVideoPath(path);
        // The state becomes PREPARING at once. Only start, pause, completion, error or onDestroy
        // change it afterwards.
        setState(STATE_PREPARING);
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    public void start() {
        // After onDestroy the last path is opened again; if no path was ever set, start does
        // nothing.
        if (renderView == null) {
            if (videoUrl == null) {
                return;
            }
            setVideoPath(videoUrl);
        }
        // Made visible because a subclass may hide the container in states that do not play.
        surfaceContainer.setVisibility(VISIBLE);
        renderView.start();
        setState(STATE_PLAYING);
    }

    public void pause() {
        // Only a playing video pauses; in any other state this call does nothing.
        if (currentState == STATE_PLAYING) {
            renderView.pause();
            setState(STATE_PAUSED);
        }
    }

    /**
     * Follows the recorded state, not the media player itself.
     */
    public boolean isPlaying() {
        return currentState == STATE_PLAYING;
    }

    public int getCurrentPosition() {
        return renderView == null ? 0 : renderView.getCurrentPosition();
    }

    /** Stops and releases the player; the path stays, so a start plays it again. */
    public void onDestroy() {
        if (renderView != null) {
            renderView.stopPlayback();
            surfaceContainer.removeView(renderView);
            renderView = null;
        }
        setState(STATE_IDLE);
    }

    /**
     * The VideoView loses its surface, and with it the MediaPlayer, whenever the player moves
     * (full screen, floating window): it goes on where it was once it is attached again.
     */
    private class RenderView extends VideoView {

        RenderView(Context context) {
            super(context);
            // Looping is read when a video is prepared, so setLoop applies from the next prepared
            // video.
            setOnPreparedListener(mp -> mp.setLooping(loop));
            setOnCompletionListener(mp -> setState(STATE_COMPLETED));
            setOnErrorListener((mp, what, extra) -> {
                setState(STATE_ERROR);
                // Returning true marks the error as handled, so VideoView shows no error dialog
                // and the completion listener is not called as well.
                return true;
            });
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            if (isForceVideoSize()) {
                // getDefaultSize with 0 takes the size the parent offers, ignoring the video's
                // aspect.
                setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
            } else {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        }

        @Override
        protected void onDetachedFromWindow() {
            // Read before super, which releases the player and its position with it.
            resumePosition = getCurrentPosition();
            super.onDetachedFromWindow();
        }

        @Override
        protected void onAttachedToWindow() {
            super.onAttachedToWindow();
            // Only a video that was playing or paused is sought back; a paused one stays paused.
            if (currentState == STATE_PLAYING || currentState == STATE_PAUSED) {
                seekTo(resumePosition);
            }
            if (currentState == STATE_PLAYING) {
                start();
            }
        }
    }
}
