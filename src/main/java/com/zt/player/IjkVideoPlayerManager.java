/*
 * Singleton that moves one reusable player view between rows of a ListView or RecyclerView and
 * hands playback over to a floating window. videoPlayer and recyclerViewMomentsVideoPlayer reuse
 * the player held by a weak reference, reset it, place it in the row's container view and start
 * it. tinyVideoPlayer tears down both list players and opens a NewsItemFloatVideo in a tiny
 * window. Floating playback is closed by posting an EBFloatVideoEntity to EventBus and dropping
 * the float view references. Players and lists are held weakly, so a collected view reads as null
 * and is recreated on next use.
 */
package com.zt.player;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;

public class IjkVideoPlayerManager {

    private int containerId;
    /**
     * The float view is held both weakly here and strongly in floatVideo. releaseTinyVideo clears
     * both, after which the weak getter returns null.
     */
    private WeakReference<NewsItemFloatVideo> floatVideoViewWeakReference;
    private NewsItemFloatVideo floatVideo;
    private WeakReference<ListView> listViewWeakReference;
    private WeakReference<RecyclerView> recyclerViewWeakReference;
    private WeakReference<ListIjkVideoView> videoViewWeakReference;
    private WeakReference<MomentsListVideoView> momentsVideoViewWeakReference;
    private static IjkVideoPlayerManager instance = null;
    public RecyclerView recyclerView;
    /**
     * Adapter position of the row that last received the player, or -1 before any. It is set only
     * when that row's container was found.
     */
    public int currPos = -1;

    /**
     * Returns the row view for an adapter position. For a RecyclerView, the layout manager returns
     * null if the row is not laid out. For a ListView, getChildAt indexes only visible children
     * and the first visible position counts header rows. The header count is therefore added and
     * the first visible position subtracted: position 5 with 1 header and first visible 3 gives
     * child 3. Passing both lists, or neither, gives null.
     */
    private View getChildViewAt(ListView lv, RecyclerView rv, int targetPosition) {
        if (lv == null && rv != null) {
            return rv.getLayoutManager().findViewByPosition(targetPosition);
        } else if (lv != null && rv == null) {
            int firstPosition = lv.getFirstVisiblePosition();
            int headerCount = lv.getHeaderViewsCount();
            int childIndex = targetPosition + headerCount - firstPosition;
            return lv.getChildAt(childIndex);
        } else {
            return null;
        }
    }

    /**
     * Precondition: at least one list is non-null. The ListView is used when both are given.
     */
    private Context getContext(ListView lv, RecyclerView rv) {
        return lv == null ? rv.getContext() : lv.getContext();
    }

    private NewsItemFloatVideo getCurrentFloatVideoView() {
        return floatVideoViewWeakReference == null ? null : floatVideoViewWeakReference
                .get();
    }

    /**
     * Created lazily on the first call; later calls return the same object.
     */
    public static IjkVideoPlayerManager getInstance() {
        if (instance == null) {
            instance = new IjkVideoPlayerManager();
        }
        return instance;
    }

    /**
     * In the shown service, type 1389 runs destroyTinyView, which tears down the floating window
     * if one is shown. The references are then dropped. Does nothing when no float view is
     * referenced.
     */
    private void removeTinyVideo() {
        if (getCurrentFloatVideoView() != null) {
            EventBus.getDefault().post(new EBFloatVideoEntity(1389));
            releaseTinyVideo();
        }
    }

    /**
     * Order: the players are released and detached first, then the floating window is closed, then
     * the player references are cleared.
     */
    public void destory() {
        release();
        removeTinyVideo();
        recyclerView = null;
        videoViewWeakReference = null;
        momentsVideoViewWeakReference = null;
        floatVideoViewWeakReference = null;
    }

    public int getCurrPos() {
        return currPos;
    }

    public MomentsListVideoView getCurrentMomentsVideoPlayer() {
        return momentsVideoViewWeakReference == null ? null : momentsVideoViewWeakReference
                .get();

    }

    /**
     * Playback position of the list player, or 0 when there is none.
     */
    public int getCurrentPosition() {
        IjkVideoView videoView = getCurrentVideoPlayer();
        if (videoView != null) {
            return videoView.getCurrentPosition();
        }
        return 0;
    }

    public ListIjkVideoView getCurrentVideoPlayer() {
        return videoViewWeakReference == null ? null : videoViewWeakReference.get();
    }

    public ListView getListView() {
        return listViewWeakReference == null ? null : listViewWeakReference.get();
    }

    public RecyclerView getRecyclerView() {
        return recyclerViewWeakReference == null ? null : recyclerViewWeakReference.get();
    }

    /**
     * Reads only the list player's flag; the moments player is not consulted.
     */
    public boolean isFullScreen() {
        BaseIjkVideoView videoView = getCurrentVideoPlayer();
        boolean ret = false;
        if (videoView != null) {
            ret = videoView.isFullScreen;
        }
        return ret;
    }

    public void listVideoPlayer(ListView lv, int surfaceContainerResId, int position,
                                String videoPath, final String thumbnailPath,
                                String thumbUrl, ImageLoader picLoader, boolean keepThumbShow) {
        videoPlayer(lv, null, surfaceContainerResId, position, videoPath, thumbnailPath, thumbUrl, picLoader, keepThumbShow);
    }

    /**
     * Returns true, meaning Back was handled, when the list player is full screen, after running
     * its full-screen toggle.
     */
    public boolean onBackKeyPressed() {
        BaseIjkVideoView videoView = getCurrentVideoPlayer();
        if (videoView != null && videoView.isFullScreen) {
            videoView.handleFullScreenBtnClick();
            return true;
        }
        return false;
    }

    /**
     * Pausing pauses both list players and closes any floating window rather than pausing it.
     */
    public void onPause() {
        IjkVideoView videoView = getCurrentVideoPlayer();
        if (videoView != null) {
            videoView.pause();
        }
        IjkVideoView momentsVideo = getCurrentMomentsVideoPlayer();
        if (momentsVideo != null) {
            momentsVideo.pause();
        }
        if (getCurrentFloatVideoView() != null) {
            removeTinyVideo();
        }
    }

    public void recyclerViewMomentsVideoPlayer(RecyclerView rv, int surfaceContainerResId,
                                               int position, String videoPath,
                                               final String thumbnailPath,
                                               String thumbUrl, ImageLoader picLoader,
                                               boolean keepThumbShow, ImageView news_item_pic) {
        if (rv == null) {
            return;
        }
        // Starting a row video first closes any floating window.
        removeTinyVideo();
        MomentsListVideoView momentsListVideoView = getCurrentMomentsVideoPlayer();
        if (momentsListVideoView == null) {
            momentsListVideoView = new MomentsListVideoView(getContext(null, rv));
            momentsVideoViewWeakReference = new WeakReference<MomentsListVideoView>(momentsListVideoView);
        } else {
            // An existing player is reset with onDestroy and reused rather than recreated.
            momentsListVideoView.onDestroy();
        }
        momentsListVideoView.setNews_item_pic(news_item_pic);
        momentsListVideoView.setKeepThumbShow(keepThumbShow);
        // The row must be laid out. If the row or its container is missing, nothing is attached or
        // started, though recyclerView and containerId are still updated.
        View convertView = getChildViewAt(null, rv, position);
        ViewGroup surfaceContainer = null;
        if (convertView != null) {
            surfaceContainer = convertView.findViewById(surfaceContainerResId);
        }
        if (surfaceContainer != null) {
            this.currPos = position;
            // The player is detached from its previous row before being added, since a view can
            // have only one parent. The container's other children are cleared too.
            removeMomentsPlayerFromParent();
            surfaceContainer.removeAllViews();
            surfaceContainer.addView(momentsListVideoView);
            momentsListVideoView.setVideoPath(videoPath);
            momentsListVideoView.invalidate();
            // The thumbnail loads only for a non-empty URL.
            if ((thumbUrl != null) && (thumbUrl.length() > 0)) {
                picLoader.displayImage(thumbUrl, momentsListVideoView.thumbView);
            }
            momentsListVideoView.handleStartBtnClick();
        }
        recyclerView = rv;
        containerId = surfaceContainerResId;
    }

    public void recyclerViewVideoPlayer(RecyclerView rv, int surfaceContainerResId, int position,
                                        String videoPath, final String thumbnailPath,
                                        String thumbUrl, ImageLoader picLoader, boolean keepThumbShow) {
        videoPlayer(null, rv, surfaceContainerResId, position, videoPath, thumbnailPath, thumbUrl, picLoader, keepThumbShow);
    }

    /**
     * Tears down both list players and detaches them from their rows. The weak references are
     * kept, so the next play call can reuse the same views.
     */
    public void release() {
        StandardIjkVideoView videoView = getCurrentVideoPlayer();
        if (videoView != null) {
            videoView.onDestroy();
            videoView.releaseOrientation();
        }
        removePlayerFromParent();
        StandardIjkVideoView momentsVideoView = getCurrentMomentsVideoPlayer();
        if (momentsVideoView != null) {
            momentsVideoView.onDestroy();
            momentsVideoView.releaseOrientation();
        }
        removeMomentsPlayerFromParent();
    }

    /**
     * Drops both float view references. The weak getter then returns null, and a pending delayed
     * start in tinyVideoPlayer sees floatVideo as null.
     */
    public void releaseTinyVideo() {
        floatVideo = null;
        floatVideoViewWeakReference = null;
    }

    public void removeMomentsPlayerFromParent() {
        FrameLayout player = getCurrentMomentsVideoPlayer();
        if (player != null && player.getParent() != null) {
            ((ViewGroup) player.getParent()).removeView(player);
        }
    }

    public void removePlayerFromParent() {
        FrameLayout player = getCurrentVideoPlayer();
        if (player != null && player.getParent() != null) {
            ((ViewGroup) player.getParent()).removeView(player);
        }
    }

    /**
     * Stops and detaches both list players, then reuses or creates the float view. A new float
     * view gets its path and a visible close button. If the view is already in a tiny window, only
     * a changed URL is loaded.
     */
    public void tinyVideoPlayer(String videoPath, Context context) {
        if (getCurrentVideoPlayer() != null) {
            getCurrentVideoPlayer().onDestroy();
            getCurrentVideoPlayer().releaseOrientation();
            removePlayerFromParent();
        }
        if (getCurrentMomentsVideoPlayer() != null) {
            getCurrentMomentsVideoPlayer().onDestroy();
            getCurrentMomentsVideoPlayer().releaseOrientation();
            removeMomentsPlayerFromParent();
        }
        floatVideo = getCurrentFloatVideoView();
        if (floatVideo == null) {
            floatVideo = new NewsItemFloatVideo(context);
            floatVideoViewWeakReference = new WeakReference<>(floatVideo);
            floatVideo.setVideoPath(videoPath);
            floatVideo.getTinyCloseBtnRight().setVisibility(View.VISIBLE);
        }
        if (floatVideo.isTinyWindow()) {
            // TextUtils.equals treats two nulls as equal and does not throw on null.
            if (!TextUtils.equals(videoPath, floatVideo.getVideoUrl())) {
                floatVideo.changeVideoPath(videoPath, true);
            }
        } else {
            //Android6.0以上需要检查是否已经授予悬浮窗权限，没有权限需要先去设置打开
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Without overlay permission, showOverlayWindow runs instead and no window is
                // opened.
                if (Settings.canDrawOverlays(floatVideo.getContext())) {
                    // new Handler() binds to the calling thread's Looper, so this must run on a
                    // thread that has one, such as the main thread.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // A window released (screen paused, other video played) meanwhile
                            // stays closed.
                            if (floatVideo != null) {
                                floatVideo.changeToTinyWindow();
                                floatVideo.handleStartBtnClick();
                            }
                        }
                    }, 300);
                } else {
                    floatVideo.showOverlayWindow();
                }
            } else {
                // Below API 23 no runtime overlay permission check is made.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (floatVideo != null) {
                            floatVideo.changeToTinyWindow();
                            floatVideo.handleStartBtnClick();
                        }
                    }
                }, 300);
            }
        }
    }

    /**
     * Shared by listVideoPlayer and recyclerViewVideoPlayer, which each pass exactly one non-null
     * list.
     */
    public void videoPlayer(ListView lv, RecyclerView rv, int surfaceContainerResId, int position,
                            String videoPath, final String thumbnailPath,
                            String thumbUrl, ImageLoader picLoader, boolean keepThumbShow) {
        if (lv == null && rv == null) {
            return;
        }
        removeTinyVideo();
        ListIjkVideoView ijkVideoView = getCurrentVideoPlayer();
        if (ijkVideoView == null) {
            ijkVideoView = new ListIjkVideoView(getContext(lv, rv));
            videoViewWeakReference = new WeakReference<ListIjkVideoView>(
                    ijkVideoView);
        } else {
            ijkVideoView.onDestroy();
        }
        ijkVideoView.setKeepThumbShow(keepThumbShow);
        View convertView = getChildViewAt(lv, rv, position);
        ViewGroup surfaceContainer = null;
        if (convertView != null) {
            surfaceContainer = convertView
                    .findViewById(surfaceContainerResId);
        }
        if (surfaceContainer != null) {
            this.currPos = position;
            removePlayerFromParent();
            surfaceContainer.removeAllViews();
            surfaceContainer.addView(ijkVideoView);
            ijkVideoView.setVideoPath(videoPath);
            ijkVideoView.invalidate();
            if ((thumbUrl != null) && (thumbUrl.length() > 0)) {
                picLoader.displayImage(thumbUrl, ijkVideoView.thumbView);
            }
            ijkVideoView.handleStartBtnClick();
        }
        // Both weak references are replaced on each call, so the one for the list not passed now
        // holds null.
        listViewWeakReference = new WeakReference<ListView>(lv);
        recyclerViewWeakReference = new WeakReference<RecyclerView>(rv);
        containerId = surfaceContainerResId;
    }
}
