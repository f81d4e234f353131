/*
 * ListIjkVideoView variant for moments rows, with its own layout. The start button is shown only
 * while paused. A tap on the surface container runs the start button action. When playback starts,
 * the row picture set through setNews_item_pic is hidden after 200 ms.
 */
package com.zt.player;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class MomentsListVideoView extends ListIjkVideoView {

    private ImageView news_item_pic;

    public MomentsListVideoView(Context context) {
        this(context, null);
    }

    public MomentsListVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MomentsListVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.moments_list_video_layout;
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void changeMomentsStart() {
        // The row picture is hidden after a delay rather than at once. With no picture set, only
        // the button changes.
        startButton.setVisibility(View.INVISIBLE);
        if (null != news_item_pic) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    news_item_pic.setVisibility(View.GONE);
                }
            }, 200);
        }
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        super.onClick(v);
        // Runs after the parent class has handled the click.
        if (v.getId() == R.id.surface_container) {
            handleStartBtnClick();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Set by the player manager before the view is attached to a row.
     */
    public void setNews_item_pic(ImageView news_item_pic) {
        this.news_item_pic = news_item_pic;

    }

    @Override
    protected void setPausedIcon() {
        startButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void setPlayingIcon() {
        startButton.setVisibility(View.INVISIBLE);
    }
}
