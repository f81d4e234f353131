/*
 * Pages a video feed from the server into the inherited adapter and player. initData reads the
 * content id, starting page, menu id and site id from the intent, and afterViewInit fires the
 * first load. A response holding page 1 replaces the list and restarts playback, while later pages
 * are appended. pageIndex advances after each non-empty page, pull-to-refresh resets it to 1, and
 * load-more reuses its current value.
 */
package com.drabetro.cloud.activities;

import android.os.Bundle;
import android.view.KeyEvent;

import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.entities.NewsItemEntity;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.zt.player.IjkVideoPlayerManager;

import java.util.List;

@NBSInstrumented
public class HorizontalTikTokVideoActivity extends TikTokVideoActivity {
    private String contentId, siteId;
    /**
     * Next page to request. initData overwrites this initial 1 with the "page" extra.
     */
    private int pageIndex = 1;

    @Override
    protected void afterViewInit() {
        loadVideoList();
    }

    @Override
    protected void loadInitialData() {
    }

    @Override
    public void loadVideoList() {
        // Sends the site id, the menu id as a string, the content id, the page and the inherited
        // current index.
        CTMediaCloudRequest.getInstance().reqeustTiktokList(siteId, mMenuId + "", contentId, pageIndex, mCurrentIndex, NewsItemEntity.class, new CmsSubscriber<NewsItemEntity>(this) {
            @Override
            public void onSuccess(NewsItemEntity result) {
                // Both indicators are stopped before the result is checked. An empty or null list
                // returns without advancing pageIndex, so the next load asks for the same page.
                finishRefreshing();
                finishLoadingMore();
                if (result == null || result.getLists() == null || result.getLists().size() == 0) {
                    return;
                }
                onVideoListLoaded(result.getLists(), result.isNextpage());
            }

            @Override
            public void onFailure(String msg) {
                finishRefreshing();
                finishLoadingMore();
            }
        });
    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        if (getIntent() != null) {
            contentId = getIntent().getStringExtra("contentId");
            // The default here is 0, not 1. With no "page" extra, the first response is appended
            // rather than replacing the list and does not start playback, and pageIndex becomes 1,
            // so the next load is treated as a first page.
            pageIndex = getIntent().getIntExtra("page", 0);

            mMenuId = getIntent().getIntExtra("menuId", 0);
            siteId = getIntent().getStringExtra("siteid");
        }
    }

    protected void onVideoListLoaded(List<NewItem> results, boolean hasMore) {
        // Page 1 replaces the adapter data and restarts playback at the current video. Later pages
        // are appended.
        if (pageIndex == 1) {
            adapter.setData(this, results);
        } else {
            adapter.addData(results);
        }
        // Equivalent to setNoMoreData(!hasMore).
        refreshLayout.setNoMoreData(hasMore ? false : true);
        if (pageIndex == 1) {
            // Destroys the current player before starting the first video of the fresh list.
            IjkVideoPlayerManager.getInstance().destory();
            playFirstVideo();
        }
        // For example, after page 1 loads, the next load-more requests page 2.
        pageIndex++;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Refresh restarts at page 1, so its response takes the replace-and-replay path.
        pageIndex = 1;
        loadVideoList();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        loadVideoList();
    }

    @Override
    public void onCreate(Bundle bundle) {
        NBSTraceEngine.startTracing(HorizontalTikTokVideoActivity.class.getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, HorizontalTikTokVideoActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(HorizontalTikTokVideoActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(HorizontalTikTokVideoActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(HorizontalTikTokVideoActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(HorizontalTikTokVideoActivity.class.getName());
        super.onStop();
    }
}
