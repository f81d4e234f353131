/*
 * Hosts a StandardIjkVideoView in a floating system window, driven by EventBus messages. onCreate
 * registers onFloatVideoAction for posted EBFloatVideoEntity objects, and each type code in that
 * method runs one window operation. createTinyView detaches the view from its layout parent,
 * remembers that parent and adds the view to the WindowManager. backToNormalView reverses this.
 * Touches on the floating view drag the window by rewriting wmParams. The shared
 * originWmX/originWmY hold the last window position, which changeToTinyFullScreen saves and
 * backToNormalTinyView restores.
 */
package com.zt.player;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import de.greenrobot.event.EventBus;

public class FloatVideoService extends Service implements View.OnTouchListener {

    /**
     * Minimum change in pixels before a drag step relayouts the window. At zero, any move of one
     * pixel or more triggers updateViewLayout.
     */
    private static final int DISTANCE = 0;

    public static FloatVideoService instance = null;
    protected WindowManager mWindowManager;
    protected WindowManager.LayoutParams wmParams;
    public StandardIjkVideoView videoView;
    /**
     * Layout parent the view had when createTinyView ran. backToNormalView reattaches the view
     * here.
     */
    protected ViewParent parent;
    /**
     * True between changeToTinyFullScreen and backToNormalTinyView. The floating full-screen
     * button reads it to pick which of the two to run.
     */
    protected boolean isTinyFullScreen;
    private float xInView;
    private float yInView;
    private float xInScreen;
    private float yInScreen;
    /**
     * Last window offsets. They are set on touch down and after each drag step, and saved before
     * going full screen, so that backToNormalTinyView can reopen the window in the same place.
     */
    protected int originWmX;
    protected int originWmY;
    /**
     * Set by hideTinyView so that showTinyView resumes playback only if the video was playing when
     * it was hidden.
     */
    private boolean isPrevPlaying = false;


    private void backToNormalView() {
        if (videoView == null) {
            return;
        }
        mWindowManager.removeViewImmediate(videoView);
        if (parent != null) {
            // When the hosting activity is finishing, the view is not put back into its old
            // layout. Its cached data is cleared instead.
            if (CTUtils.isActivityFinishing(videoView.getContext())) {
                videoView.clearCacheData();
                return;
            }
            // Reattached at the size the view recorded for itself, not at the tiny window size.
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(videoView.getOriginWidth(),
                    videoView.getOriginHeight());
            ((ViewGroup) parent).addView(videoView, params);
        }
    }

    private void hideTinyView() {
        if (videoView != null && videoView.isTinyWindow) {
            isPrevPlaying = videoView.isPlaying();
            videoView.setVisibility(View.GONE);
            videoView.pause();
        }
    }

    private void showTinyView() {
        if (videoView != null && videoView.isTinyWindow) {
            videoView.setVisibility(View.VISIBLE);
            if (isPrevPlaying) {
                videoView.handleStartBtnClick();
            }
        }
    }

    protected void backToNormalTinyView() {
        isTinyFullScreen = false;
        if (videoView == null) {
            return;
        }
        // The full-screen toggle runs before createTinyView. createTinyView re-reads the parent
        // and detaches the view again before adding it back to the window at the saved offsets.
        videoView.handleFullScreenBtnClick();
        createTinyView(videoView, originWmX, originWmY);
    }

    protected void changeToTinyFullScreen() {
        isTinyFullScreen = true;
        // Saved first, since backToNormalView removes the window and backToNormalTinyView needs
        // these values to recreate it.
        originWmX = wmParams.x;
        originWmY = wmParams.y;
        if (!CTUtils.isActivityFinishing(videoView.getContext())) {
            backToNormalView();
            videoView.handleFullScreenBtnClick();
        }
    }


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Other code reaches the running service through this static field; it is set here and
        // cleared in onDestroy.
        instance = this;
        mWindowManager = (WindowManager) getApplicationContext().getSystemService(WINDOW_SERVICE);
        // The named method receives each posted EBFloatVideoEntity. onDestroy unregisters, so a
        // destroyed service receives none.
        EventBus.getDefault().register(this, "onFloatVideoAction", EBFloatVideoEntity.class);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        instance = null;
    }

    protected void createTinyView(final StandardIjkVideoView videoView, int x, int y) {
        this.videoView = videoView;
        // The parent must be read before removeFromParent, which detaches the view from it.
        this.parent = videoView.getParent();
        removeFromParent(videoView);
        // 设置LayoutParams(全局变量）相关参数
        wmParams = new WindowManager.LayoutParams();
        wmParams.type = WindowManager.LayoutParams.TYPE_TOAST;
        // Either branch replaces the type set above. From API 26 on, the window uses
        // TYPE_APPLICATION_OVERLAY; earlier levels use TYPE_SYSTEM_ALERT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            wmParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            wmParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;

        }
        wmParams.format = PixelFormat.RGBA_8888;
        // Not focusable, so key events such as Back go to the window underneath rather than to the
        // floating view.
        wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        // With RIGHT|TOP gravity, x is the distance from the screen's right edge and y is the
        // distance from the top.
        wmParams.gravity = Gravity.RIGHT | Gravity.TOP;
        wmParams.width = videoView.tinyVideoWidth;
        wmParams.height = videoView.tinyVideoHeight;
        wmParams.x = x;
        wmParams.y = y;

        // 显示悬浮窗
        mWindowManager.addView(videoView, wmParams);
        videoView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        mWindowManager.updateViewLayout(videoView, wmParams);  //刷新显示
        // Touches on the floating view come to onTouch, which drags the window.
        videoView.setTinyWindowTouchListener(this);
        videoView.setTinyFullScreenBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (isTinyFullScreen) {
                    backToNormalTinyView();
                } else {
                    changeToTinyFullScreen();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    protected void destroyTinyView() {
        if (videoView != null && videoView.isTinyWindow) {
            videoView.onDestroy();
            videoView.releaseOrientation();
            videoView.clearCacheData();
            mWindowManager.removeViewImmediate(videoView);
            removeFromParent(videoView);
        }
    }

    public void onFloatVideoAction(EBFloatVideoEntity entity) {
        // Type codes not listed here are ignored.
        switch (entity.type) {
            case 1386:
                createTinyView(entity.ijkVideoView, 0, 0);
                break;
            case 1387:
                backToNormalView();
                break;
            case 1388:
                backToNormalTinyView();
                break;
            case 1389:
                destroyTinyView();
                break;
            case 1390:
                changeToTinyFullScreen();
                break;
            case 1391:
                hideTinyView();
                break;
            case 1392:
                showTinyView();
                break;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // 获取相对屏幕的坐标，即以屏幕左上角为原点
        xInScreen = event.getRawX();
        // The status bar height is subtracted so that y is measured from below the bar.
        yInScreen = event.getRawY() - CTUtils.getStatusBarHeight(this);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                originWmX = wmParams.x;
                originWmY = wmParams.y;
                // 获取相对View的坐标，即以此View左上角为原点
                xInView = event.getX();
                yInView = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                updateViewPosition();
                break;
            case MotionEvent.ACTION_UP:
                break;
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }

    private void updateViewPosition() {
        // 更新浮动窗口位置参数
        wmParams.y = (int) (yInScreen - yInView);
        // x is the gap between the view's right edge and the screen's right edge. Example: screen
        // 1080, raw x 900, view width 400, touch 300 into the view gives 1080 - 900 - 100 = 80.
        // For y, raw 500, status bar 60 and 100 into the view give 340.
        wmParams.x = (int) (CTUtils.getScreenWidth(this) - xInScreen - (videoView.getWidth() - xInView));
        // Relayouts only when the window moved more than DISTANCE since the previous step. The
        // previous position is updated either way.
        if (Math.abs(wmParams.x - originWmX) > DISTANCE || Math.abs(wmParams.y - originWmY) > DISTANCE) {
            mWindowManager.updateViewLayout(videoView, wmParams); // 刷新显示
        }
        originWmY = wmParams.y;
        originWmX = wmParams.x;
    }

    protected void removeFromParent(View view) {
        if (view.getParent() != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
