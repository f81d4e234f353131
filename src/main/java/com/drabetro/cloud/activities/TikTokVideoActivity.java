package com.drabetro.cloud.activities;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.TikTokVideoAdapter;

import com.cj.yun.laohekou.R;
import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.cloud.entities.NewItem;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zt.player.IjkVideoPlayerManager;

import java.util.List;

/**
 * Base of the full-screen video feeds: a vertical pager of videos (one item fills the screen, a
 * swipe snaps to the next) in a SmartRefreshLayout; the video of the item in view plays through
 * IjkVideoPlayerManager, paused when the screen is left and released when it is destroyed.
 * Extras: "list" (the videos already shown) and "position" (the one to play first). Subclasses
 * load the pages (loadVideoList) and refresh / load more.
 */
public abstract class TikTokVideoActivity extends BaseActivity implements OnRefreshLoadMoreListener {
    protected int mMenuId;
    protected int mCurrentIndex;
    protected TikTokVideoAdapter adapter;
    protected SmartRefreshLayout refreshLayout;
    protected RecyclerView recyclerView;
    private List<NewItem> firstVideos;

    public abstract void loadVideoList();

    @Override
    protected int getLayoutId() {
        return R.layout.aty_tiktok_video;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void initData(Bundle bundle) {
        firstVideos = (List<NewItem>) getIntent().getSerializableExtra("list");
        // This is the index into list of the video to play first, and 0 when absent;
        // playFirstVideo clamps it.
        mCurrentIndex = getIntent().getIntExtra("position", 0);
    }

    @Override
    protected void initView() {
        refreshLayout = findView(R.id.refresh_layout);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        recyclerView = findView(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Each swipe snaps to exactly one item, which fills the screen.
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        adapter = new TikTokVideoAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                // This is NO_POSITION (-1) while no item is fully in view, as happens mid-swipe.
                int position = ((LinearLayoutManager) rv.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                // Playback switches only once scrolling settles on a new item, so a swipe that
                // snaps back doesn't restart the video.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && position >= 0 && position != mCurrentIndex) {
                    mCurrentIndex = position;
                    playVideo();
                }
            }
        });
        // Without the list extra, the feed stays empty until loadVideoList fills it.
        if (firstVideos != null) {
            adapter.setData(this, firstVideos);
            playFirstVideo();
        }
    }

    @Override
    protected void afterViewInit() {
        loadInitialData();
    }

    protected void loadInitialData() {
        loadVideoList();
    }

    /** Shows and plays the video the feed opens on (the one at mCurrentIndex) once it is laid out. */
    protected void playFirstVideo() {
        // The index is clamped into range: 5 items and index 9 give 4, and an empty list gives 0,
        // which playVideo then skips.
        mCurrentIndex = Math.max(0, Math.min(mCurrentIndex, adapter.getItemCount() - 1));
        recyclerView.scrollToPosition(mCurrentIndex);
        // Posted so it runs after the scroll has laid out the item's view.
        recyclerView.post(this::playVideo);
    }

    private void playVideo() {
        // Only the upper bound is checked; callers keep the index at 0 or more.
        if (mCurrentIndex < adapter.getItemCount()) {
            NewItem item = adapter.getItem(mCurrentIndex);
            IjkVideoPlayerManager.getInstance().recyclerViewVideoPlayer(recyclerView, R.id.video_container,
                    mCurrentIndex, item.getVideo(), null, item.getThumb(), imageLoader, false);
        }
    }

    protected void finishRefreshing() {
        refreshLayout.finishRefresh();
    }

    protected void finishLoadingMore() {
        refreshLayout.finishLoadMore();
    }

    @Override
    protected void onPause() {
        super.onPause();
        IjkVideoPlayerManager.getInstance().onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player manager is shared, so its player is released with the screen.
        IjkVideoPlayerManager.getInstance().destory();
    }
}
