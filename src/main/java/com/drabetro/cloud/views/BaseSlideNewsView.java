package com.drabetro.cloud.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.SlideItemListener;
import app.adapter.SlideItemListenerHolder;

import com.cj.yun.laohekou.R;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.entities.SlideNewsEntity;
import com.drabetro.cloud.listener.OnSlideItemClickListener;

/**
 * A slide show of news, one slide a page. Every qtime seconds of its SlideNewsEntity it slides on
 * to the next (none when qtime is 0), and the point of the shown slide (a FiveSlideNewsPointsView
 * of id slide_points in the layout laid over the slides) fills meanwhile. A tap on a slide goes to
 * the single-touch listener with the slide's position. Subclasses give that layout and the
 * adapter that makes the slides.
 */
public abstract class BaseSlideNewsView extends RelativeLayout {
    private final RecyclerView recyclerView;
    private final SlideItemListenerHolder<NewItem> adapter;
    private final FiveSlideNewsPointsView pointsView;
    private OnSlideItemClickListener singleTouchListener;
    private SlideNewsEntity slideEntity;
    private int current;
    private final Runnable nextSlide = new Runnable() {
        @Override
        public void run() {
            // Wraps from the last slide to the first. This runs only when showSlide posted it,
            // which needs more than one slide.
            recyclerView.smoothScrollToPosition((current + 1) % adapter.getItemCount());
            // current moves now rather than when the scroll settles, so the scroll listener then
            // finds it unchanged and does nothing.
            showSlide((current + 1) % adapter.getItemCount());
        }
    };

    public BaseSlideNewsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        // Called from this constructor, before the subclass's own fields are set, so
        // getSlideAdapter must not rely on them.
        adapter = getSlideAdapter();
        adapter.setItemListener(new SlideItemListener() {
            @Override
            public void onItemClick(View v, int position) {
                if (singleTouchListener != null) {
                    singleTouchListener.onSlideItemClick(position);
                }
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int state) {
                // a slide swiped by hand is shown from the start of its time
                int position = ((LinearLayoutManager) view.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                // Only a settled scroll onto a fully shown slide other than current restarts the
                // time; -1, with no slide fully shown, is ignored.
                if (state == RecyclerView.SCROLL_STATE_IDLE && position >= 0 && position != current) {
                    showSlide(position);
                }
            }
        });
        // The slides are added before the overlay, so the points are drawn over them.
        addSlideView(recyclerView);
        LayoutInflater.from(context).inflate(getLayoutId(), this);
        // The overlay layout must hold a FiveSlideNewsPointsView with this id, or the view cannot
        // run.
        pointsView = findViewById(R.id.slide_points);
    }

    protected abstract SlideItemListenerHolder<NewItem> getSlideAdapter();

    /** The layout laid over the slides, holding the points. */
    protected abstract int getLayoutId();

    /** Adds the view that holds the slides. */
    protected void addSlideView(View view) {
        addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setSingleTouchListener(OnSlideItemClickListener listener) {
        this.singleTouchListener = listener;
    }

    public void bindSlideData(SlideNewsEntity entity) {
        slideEntity = entity;
        adapter.setItems(getContext(), entity.getLists());
        // The point count follows the adapter, so it is set after setItems.
        pointsView.setCount(adapter.getItemCount());
        recyclerView.scrollToPosition(0);
        showSlide(0);
    }

    public SlideNewsEntity getSlideEntity() {
        return slideEntity;
    }

    public void pauseSlide() {
        removeCallbacks(nextSlide);
        pointsView.stop();
    }

    /** Shows the current slide again from the start of its time. */
    public void resumeSlide() {
        // Before bindSlideData, or with no slides, there is nothing to show, and showSlide would
        // read a null slideEntity.
        if (slideEntity != null && adapter.getItemCount() > 0) {
            showSlide(current);
        }
    }

    private void showSlide(int position) {
        current = position;
        // Seconds to milliseconds: qtime 5 gives 5000 ms, and qtime 0 gives no sliding on.
        float duration = slideEntity.qtime * 1000;
        pointsView.select(position, duration);
        // Any pending slide-on is dropped, so only one is ever waiting.
        removeCallbacks(nextSlide);
        if (adapter.getItemCount() > 1 && duration > 0) {
            postDelayed(nextSlide, (long) duration);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The slide timer runs only while the view is attached to a window.
        resumeSlide();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        pauseSlide();
    }
}
