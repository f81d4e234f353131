package com.zt.player;

import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Scroll listener of the lists with videos: the image loader pauses while the list is dragged
 * (pauseOnScroll) or flung (pauseOnFling) and resumes when it stops, and a video of this list that
 * scrolls out of sight pauses.
 */
public class RecyclerViewVideoOnScrollListener extends RecyclerView.OnScrollListener {
    private final RecyclerView recyclerView;
    private final ImageLoader imageLoader;
    private final boolean pauseOnScroll;
    private final boolean pauseOnFling;

    public RecyclerViewVideoOnScrollListener(RecyclerView recyclerView, ImageLoader imageLoader,
                                             boolean pauseOnScroll, boolean pauseOnFling) {
        this.recyclerView = recyclerView;
        this.imageLoader = imageLoader;
        this.pauseOnScroll = pauseOnScroll;
        this.pauseOnFling = pauseOnFling;
    }

    @Override
    public void onScrollStateChanged(RecyclerView rv, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            imageLoader.resume();
        } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING ? pauseOnScroll : pauseOnFling) {
            imageLoader.pause();
        }
    }

    @Override
    public void onScrolled(RecyclerView rv, int dx, int dy) {
        IjkVideoPlayerManager manager = IjkVideoPlayerManager.getInstance();
        // A negative position means no current video; findViewByPosition returns null once the
        // item is no longer laid out, that is, scrolled away.
        if (manager.getCurrPos() < 0 || recyclerView.getLayoutManager().findViewByPosition(manager.getCurrPos()) != null) {
            return;
        }
        // Only the list that holds the current video pauses it; other lists using this listener
        // leave it alone.
        if (recyclerView == manager.getRecyclerView() && manager.getCurrentVideoPlayer() != null) {
            manager.getCurrentVideoPlayer().pause();
        }
        if (recyclerView == manager.recyclerView && manager.getCurrentMomentsVideoPlayer() != null) {
            manager.getCurrentMomentsVideoPlayer().pause();
        }
    }
}
