/*
 * Horizontal bar that fills from left to right over a given duration, in one colour for the filled
 * part and another for the rest. start resets progress and schedules a ProgressTask on a new Timer
 * every 100 ms. Each tick posts advance to the UI thread, which adds one step and stops the timer
 * once progress reaches 100. onDraw rebuilds both rectangles from progress and the current size on
 * every frame, and setIsClockwise swaps which colour fills.
 */
package com.drabetro.cloud.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.cj.yun.laohekou.R;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

public class SlidePointProgressBar extends View {
    private Paint paint;
    private RectF progressRect;
    private RectF remainRect;
    private int selectedColor;
    private int unselectedColor;
    private int remainColor;
    private int progressColor;
    /**
     * Percentage of the bar that is filled.
     */
    private float progress = 0;
    /**
     * The running task; advance compares each tick's task to it and drops ticks from stopped or
     * replaced tasks.
     */
    private ProgressTask progressTask;
    private Timer timer;

    public SlidePointProgressBar(Context context) {
        this(context, null);
    }

    public SlidePointProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    public SlidePointProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        progressRect = new RectF();
        remainRect = new RectF();

        selectedColor = getResources().getColor(R.color.color_fefefe);
        unselectedColor = getResources().getColor(R.color.color_33fefefe);
        remainColor = unselectedColor;
        progressColor = selectedColor;
    }

    /**
     * Cancelling ends the timer, and clearing progressTask makes any tick already posted fail the
     * identity check in advance.
     */
    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer.purge();
        }
        if (progressTask != null) {
            progressTask.cancel();
            progressTask = null;
        }
    }

    private void updateRects() {
        final int width = getWidth(), height = getHeight();
        progressRect.top = remainRect.top = 0;
        progressRect.bottom = remainRect.bottom = height;
        progressRect.left = 0;
        // E.g. progress 25 on a 400 px wide bar puts the filled part at 0–100 and the rest at
        // 100–400.
        progressRect.right = progress / 100 * width;
        remainRect.left = progressRect.right;
        remainRect.right = width;
    }

    private void advance(final ProgressTask task, final float duration) {
        // Timer ticks arrive on a background thread, so the update is posted to the UI thread
        // before touching progress or invalidating; a tick of a task stopped meanwhile is dropped.
        post(new Runnable() {
            @Override
            public void run() {
                if (task != progressTask) {
                    return;
                }
                // one 100 ms tick as a percentage of the duration
                progress += 10000 / duration;
                if (progress >= 100) {
                    // Reaching 100 stops the timer and clears progressTask, so later posted ticks
                    // are dropped.
                    setProgress(100);
                    stopTimer();
                }
                setProgress(progress);
            }
        });
    }

    public void stop() {
        stopTimer();
    }

    public void start(float duration) {
        stopTimer();
        // Progress resets before scheduling, because the first tick fires with no delay.
        setProgress(0);
        progress = 0;
        progressTask = new ProgressTask(this, duration);
        timer = new Timer();
        timer.schedule(progressTask, 0, 100);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        updateRects();
        paint.setColor(progressColor);
        canvas.drawRect(progressRect, paint);
        paint.setColor(remainColor);
        canvas.drawRect(remainRect, paint);
    }

    /**
     * false fills with the unselected colour over a selected background. There is no invalidate
     * here, so the swap shows at the next redraw.
     */
    public void setIsClockwise(boolean isClockwise) {
        if (isClockwise) {
            remainColor = unselectedColor;
            progressColor = selectedColor;
        } else {
            remainColor = selectedColor;
            progressColor = unselectedColor;
        }
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    /**
     * This also resets progressColor whatever setIsClockwise chose, so calling it after
     * setIsClockwise(false) undoes the swap.
     */
    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
        this.progressColor = selectedColor;
        invalidate();
    }

    public void setUnSelectedColor(int unselectedColor) {
        this.unselectedColor = unselectedColor;
        this.remainColor = unselectedColor;
        invalidate();
    }

    /**
     * Runs on the timer's thread and only forwards each tick to advance on the bar, with the
     * duration fixed when start created it.
     */
    static class ProgressTask extends TimerTask {
        /**
         * A weak reference, so a pending timer does not keep a detached bar alive. Once the bar is
         * collected, the task cancels itself and the timer's thread can end.
         */
        WeakReference<SlidePointProgressBar> barRef;
        float duration;

        ProgressTask(SlidePointProgressBar bar, float duration) {
            this.barRef = new WeakReference<>(bar);
            this.duration = duration;
        }

        @Override
        public void run() {
            final SlidePointProgressBar bar = barRef.get();
            if (bar != null) {
                bar.advance(this, duration);
            } else {
                cancel();
            }
        }
    }
}
