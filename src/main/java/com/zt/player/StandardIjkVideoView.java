package com.zt.player;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

/**
 * The standard player view: the playing core with its controls (start button, back and full
 * screen buttons in the top and bottom bars), the orientation and network helpers, and the
 * tiny-window hooks that FloatVideoService uses.
 */
public class StandardIjkVideoView extends BaseIjkVideoView implements View.OnClickListener {
    /**
     * Set by changeToTinyWindow and cleared by clearCacheData. While true, turning the phone never
     * changes full screen, and the full screen button calls the tiny-window listener if one is
     * set.
     */
    public boolean isTinyWindow;
    public int tinyVideoWidth;
    public int tinyVideoHeight;
    protected View backBtn;
    protected View fullScreenBtn;
    protected View topLayout;
    protected View bottomLayout;
    protected View startButton;
    /** Shown over the surface while paused. */
    protected Bitmap mFullPauseBitmap;
    /** Taps do nothing and turning the phone does not change full screen. */
    protected boolean isLocked;
    protected OrientationHelper orientationHelper;
    protected NetworkChangeHelper networkChangeHelper;
    private int originWidth;
    private int originHeight;
    private View.OnClickListener tinyFullScreenBtnClickListener;

    public StandardIjkVideoView(Context context) {
        this(context, null);
    }

    public StandardIjkVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StandardIjkVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initView must run before the first onStateChanged, which uses the views it finds;
        // subclasses that override initView must call super first.
        initView();
        onStateChanged(currentState);
    }

    protected int getLayoutId() {
        return R.layout.standard_video_layout;
    }

    protected void initView() {
        inflate(getContext(), getLayoutId(), this);
        surfaceContainer = findViewById(R.id.surface_container);
        startButton = findViewById(R.id.video_start);
        backBtn = findViewById(R.id.video_back);
        fullScreenBtn = findViewById(R.id.video_fullscreen);
        topLayout = findViewById(R.id.layout_top);
        bottomLayout = findViewById(R.id.layout_bottom);
        // Each of these ids must exist in the getLayoutId layout, or setting the listener throws.
        for (View view : new View[]{surfaceContainer, startButton, backBtn, fullScreenBtn}) {
            view.setOnClickListener(this);
        }
        orientationHelper = new OrientationHelper(this);
        networkChangeHelper = new NetworkChangeHelper(this);
        // The tiny window is half the screen width at 16:9 with integer division; 1080 px wide
        // gives 540 x 303.
        tinyVideoWidth = CTUtils.getScreenWidth(getContext()) / 2;
        tinyVideoHeight = tinyVideoWidth * 9 / 16;
    }

    /**
     * Shows the controls of a state that does not play; the surface only shows a paused frame.
     * (These layouts have no orientation button.)
     */
    protected void setViewsVisible(int backBtnVisibility, int topContainerVisibility, int textureViewContainerVisibility,
                                   int orientationBtnVisibility, int bottomContainerVisibility, int centerStartVisibility,
                                   int fullScreenBtnVisibility) {
        backBtn.setVisibility(backBtnVisibility);
        topLayout.setVisibility(topContainerVisibility);
        surfaceContainer.setVisibility(textureViewContainerVisibility);
        bottomLayout.setVisibility(bottomContainerVisibility);
        startButton.setVisibility(centerStartVisibility);
        fullScreenBtn.setVisibility(fullScreenBtnVisibility);
    }

    @Override
    protected void onStateChanged(int state) {
        if (state == STATE_PLAYING) {
            topLayout.setVisibility(GONE);
            bottomLayout.setVisibility(GONE);
            // The back button shows only in full screen, where it leaves full screen.
            backBtn.setVisibility(isFullScreen ? VISIBLE : GONE);
            // Clears the paused frame the paused state may have set.
            surfaceContainer.setForeground(null);
            setPlayingIcon();
            // Each start of playback turns orientation listening on again and forgets the last
            // side.
            orientationHelper.start();
        } else {
            // The surface stays visible only when paused, so its last frame shows; other states
            // hide it but keep its space.
            setViewsVisible(isFullScreen ? VISIBLE : GONE, VISIBLE, state == STATE_PAUSED ? VISIBLE : INVISIBLE,
                    GONE, VISIBLE, VISIBLE, VISIBLE);
            if (state == STATE_PAUSED && mFullPauseBitmap != null) {
                surfaceContainer.setForeground(new BitmapDrawable(getResources(), mFullPauseBitmap));
            }
            setPausedIcon();
        }
    }

    protected void setPausedIcon() {
        ((ImageView) startButton).setImageResource(R.drawable.video_play);
    }

    public void setPlayingIcon() {
        ((ImageView) startButton).setImageResource(R.drawable.video_pause);
    }

    /** A tap on the surface shows or hides the bars. */
    protected void toggleControlView() {
        // Both bars follow the top bar's visibility, so they always toggle together.
        int visibility = topLayout.getVisibility() == VISIBLE ? GONE : VISIBLE;
        topLayout.setVisibility(visibility);
        bottomLayout.setVisibility(visibility);
    }

    @Override
    public void onClick(View v) {
        // While locked every tap is ignored, back and full screen included.
        if (isLocked) {
            return;
        }
        int id = v.getId();
        if (id == R.id.video_start) {
            handleStartBtnClick();
        } else if (id == R.id.video_fullscreen && isTinyWindow && tinyFullScreenBtnClickListener != null) {
            tinyFullScreenBtnClickListener.onClick(v);
        } else if (id == R.id.video_fullscreen || id == R.id.video_back) {
            handleFullScreenBtnClick();
        } else if (id == R.id.surface_container) {
            toggleControlView();
        }
    }

    public void handleStartBtnClick() {
        if (isPlaying()) {
            pause();
        } else {
            start();
        }
    }

    /** 1: the video may go on playing on mobile data; otherwise a switch to it pauses the video. */
    protected int getAllowPlayState() {
        return 0;
    }

    /** Called by the network helper when the phone is on mobile data. */
    void onMobileNetwork() {
        // Only a playing video pauses, and the toast shows only then.
        if (isPlaying() && getAllowPlayState() != 1) {
            pause();
            Toast.makeText(getContext(), R.string.video_mobile_network_paused, Toast.LENGTH_SHORT).show();
        }
    }

    public void onDestroy(boolean releaseOrientation) {
        // Releases the player; orientation listening goes on unless releaseOrientation is true.
        onDestroy();
        if (releaseOrientation) {
            releaseOrientation();
        }
    }

    public void releaseOrientation() {
        orientationHelper.disable();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The receiver is registered only while the view is attached, so a detached player holds
        // none.
        networkChangeHelper.register();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        networkChangeHelper.unregister();
    }

    /** The size the player has on its page, which it gets back when it leaves the tiny window. */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (!isTinyWindow && !isFullScreen) {
            originWidth = w;
            originHeight = h;
        }
    }

    public int getOriginWidth() {
        return originWidth;
    }

    public int getOriginHeight() {
        return originHeight;
    }

    public void setTinyWindowTouchListener(View.OnTouchListener listener) {
        surfaceContainer.setOnTouchListener(listener);
    }

    /** In the tiny window the full screen button calls this listener instead. */
    public void setTinyFullScreenBtnClickListener(View.OnClickListener listener) {
        tinyFullScreenBtnClickListener = listener;
    }

    /** Forgets the tiny window. */
    public void clearCacheData() {
        // Afterwards the full screen button toggles full screen again, and the surface loses its
        // touch listener but keeps its click listener.
        isTinyWindow = false;
        tinyFullScreenBtnClickListener = null;
        surfaceContainer.setOnTouchListener(null);
    }
}
