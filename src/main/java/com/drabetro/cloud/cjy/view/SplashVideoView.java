/*
 * Turns the player view into a full-screen, control-free looping video backdrop. initView hides
 * every control, turns off orientation handling and sets the start drawable as the background,
 * while both the render view and the view itself are sized to the screen dimensions from
 * ScreenUtils. The visibility hooks are overridden so later calls from the base class cannot bring
 * controls back. All touches are intercepted away from children, and each detach from the window
 * tears the player down with onDestroy(true).
 */
package com.drabetro.cloud.cjy.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.cj.yun.laohekou.R;
import com.drabetro.cloud.utils.ScreenUtils;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.zt.player.LogUtil;
import com.zt.player.StandardIjkVideoView;

@NBSInstrumented
public class SplashVideoView extends StandardIjkVideoView {

    public SplashVideoView(Context context) {
        super(context);
    }

    public SplashVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SplashVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected FrameLayout.LayoutParams getRenderViewLayoutParams() {
        int width = ScreenUtils.getScreenWidth(getContext());
        int height = ScreenUtils.getScreenHeight(getContext());
        return new FrameLayout.LayoutParams(width, height);
    }

    @Override
    protected boolean isForceVideoSize() {
        return true;
    }

    @Override
    protected void initView() {
        // Runs after the base setup so that the visibility, orientation and looping choices below
        // are the last ones applied to the base-class fields.
        super.initView();
        setClickable(false);
        backBtn.setVisibility(View.GONE);
        fullScreenBtn.setVisibility(View.GONE);
        topLayout.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.GONE);
        orientationHelper.setOrientationEnable(false);
        setLoop(true);
        isLocked=true;
        surfaceContainer.setBackgroundResource(R.drawable.start);
        setBackgroundResource(R.drawable.start);
        // Stores a decoded bitmap of the same start drawable in the base-class field, so it
        // matches the two backgrounds set just above.
        mFullPauseBitmap = NBSBitmapFactoryInstrumentation.decodeResource(getResources(),R.drawable.start);
        LogUtil.e("IjkVideoView","initView：finish");
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Network change listening is switched off after the base attach. The view's own layout
        // params are then overwritten with the screen size, so the container matches the render
        // view size from getRenderViewLayoutParams.
        networkChangeHelper.setEnableListenNetWork(false);
        int width = ScreenUtils.getScreenWidth(getContext());
        int height = ScreenUtils.getScreenHeight(getContext());
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        setLayoutParams(layoutParams);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Every detach ends with onDestroy(true), right after the base detach handling.
        onDestroy(true);
    }

    @Override
    protected void setViewsVisible(int backBtnVisibility, int topContainerVisibility, int textureViewContainerVisibility, int orientationBtnVisibility, int bottomContainerVisibility, int centerStartVisibility, int fullScreenBtnVisibility) {
        // Ignores all seven requested visibilities and forwards GONE for each, so whichever state
        // the base class switches to, no control or container is shown.
        super.setViewsVisible(View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE);
    }

    @Override
    protected void toggleControlView() {
        super.toggleControlView();
        // Whatever the base toggle showed, the top and bottom bars are hidden again straight after
        // it.
        topLayout.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.GONE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Claims every touch event for this view group, so child views never receive them.
        return true;
    }

    @Override
    protected int getAllowPlayState() {
        return 1;
    }
}
