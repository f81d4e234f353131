/*
 * Shows a paged news list for the content id passed in the intent, with pull-down refresh and
 * load-more on scroll. afterViewInit restores the saved refresh time and starts a pull refresh.
 * That path resets page to 1 and calls loadNews. A successful first page replaces the list, and
 * later pages are appended. setHasMore advances page only while the server reports a next page.
 * The time of each successful load is saved per content id under cacheKey. onPause pauses the
 * shared video player, and onDestroy cancels the pending request.
 */
package com.drabetro.cloud.askpoliticsaccount.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import app.adapter.NewsListAdapter;

import com.cj.yun.laohekou.R;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.BaseFragmentActivity;
import com.drabetro.cloud.entities.NewsItemEntity;
import com.drabetro.cloud.views.LoadingView;
import com.drabetro.cloud.views.TitleView;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.OpenCmsClient;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.cmstopcloud.librarys.utils.TimerUtils;
import com.cmstopcloud.librarys.utils.XmlUtils;
import com.cmstopcloud.librarys.views.refresh.BaseRecyclerViewAdapter;
import com.cmstopcloud.librarys.views.refresh.PullToRefreshBases;
import com.cmstopcloud.librarys.views.refresh.PullToRefreshRecyclerView;
import com.cmstopcloud.librarys.views.refresh.RecyclerViewWithHeaderFooter;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.zt.player.IjkVideoPlayerManager;
import com.zt.player.RecyclerViewVideoOnScrollListener;

@NBSInstrumented
public class ThreeCommonActivity extends BaseFragmentActivity implements PullToRefreshBases.OnRefreshListener,
        BaseRecyclerViewAdapter.OnItemClickListener {

    private TitleView titleView;
    private PullToRefreshRecyclerView listView;
    private RecyclerViewWithHeaderFooter recyclerView;
    private NewsListAdapter newsAdapter;
    private LoadingView loadingView;


    /**
     * Stored in seconds since the epoch and multiplied by 1000 before formatting.
     */
    private long lastRefreshTime = 0L;
    /**
     * Built as "ask_news_list" plus the content id, so each content id keeps its own refresh time;
     * a missing id gives "ask_news_listnull".
     */
    protected String cacheKey;
    private String title;
    private String contentId;
    /**
     * The next page to request; it starts at 1, is reset to 1 by pull-down, and only increases in
     * setHasMore.
     */
    private int page = 1;
    private int pageSize = 20;
    private boolean hasMore;
    private OpenCmsClient newsRequest;

    /**
     * A single callback serves both pull directions, so both indicators are closed; the time is
     * saved only on success.
     */
    private void onLoadComplete(boolean success) {
        listView.onPullDownRefreshComplete();
        listView.onPullUpRefreshComplete();
        if (success) {
            saveRefreshTime();
        }
    }

    /**
     * For example, if page 1 comes back with nextpage true, page becomes 2 for the next pull-up;
     * with false, page stays 1 and the footer shows no more data.
     */
    private void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
        if (hasMore) {
            page++;
        }
        if (!hasMore) {
            listView.setHasMoreData(false);
        }
    }


    /**
     * The request uses the current page, and the callbacks read page again when the answer arrives
     * to decide whether to replace or append.
     */
    private void loadNews(final Context context) {
        newsRequest = CTMediaCloudRequest.getInstance().requestPoliticsList(contentId,
                page, pageSize, NewsItemEntity.class,
                new CmsSubscriber<NewsItemEntity>(context) {
                    @Override
                    public void onSuccess(NewsItemEntity data) {
                        loadingView.finishLoading();
                        onLoadComplete(true);
                        // On a later page an empty answer skips setHasMore, so page and hasMore
                        // keep their values and the next pull-up asks for the same page again.
                        if (data == null || data.getLists() == null || data.getLists().size() == 0) {
                            if (page == 1) {
                                loadingView.showEmptyView();
                            }
                            return;
                        }
                        // Only the first page clears the adapter, so a pull-down refresh replaces
                        // the list while load-more appends to it.
                        if (page == 1) {
                            newsAdapter.clearData();
                        }
                        newsAdapter.appendData(data.getLists());
                        setHasMore(data.isNextpage());
                    }

                    @Override
                    public void onFailure(String error) {
                        onLoadComplete(false);
                        // A failure after the first page keeps the items already shown; page is
                        // unchanged, so the next attempt asks for the same page.
                        if (page == 1) {
                            loadingView.showFailedView();
                        }
                    }
                });
    }


    private void saveRefreshTime() {
        // The label shows the current time, while the saved value is truncated to seconds to match
        // how afterViewInit reads it.
        String refreshTime = TimerUtils.formatFreshDateTime(System.currentTimeMillis());
        lastRefreshTime = System.currentTimeMillis() / 1000L;
        XmlUtils.getInstance(activity).saveKey(cacheKey, lastRefreshTime);
        listView.setLastUpdatedLabel(refreshTime);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBases refreshView) {
        page = 1;
        loadNews(activity);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBases refreshView) {
        // With no more pages, the indicators are closed at once so the footer does not keep
        // spinning.
        if (hasMore) {
            loadNews(activity);
        } else {
            listView.onPullDownRefreshComplete();
            listView.onPullUpRefreshComplete();
            listView.setHasMoreData(false);
        }
    }

    @Override
    public void onItemClick(int position, View view) {
        ActivityUtils.startNewsDetailActivity(activity, position, newsAdapter.getDataList());
    }

    @Override
    protected void afterViewInit() {
        // Retrying from the failed view reloads the current page without resetting it.
        loadingView.setFailedClickListener(new LoadingView.OnFailedClickListener() {
            @Override
            public void onFailedClick() {
                loadNews(activity);
            }
        });
        lastRefreshTime = XmlUtils.getInstance(activity).getKeyLongValue(cacheKey, 0L);
        if (listView != null) {
            String refreshTime = TimerUtils.formatFreshDateTime(lastRefreshTime * 1000);
            listView.setLastUpdatedLabel(refreshTime);
        }
        // No other startup step calls loadNews, so the first page is expected to arrive through
        // onPullDownToRefresh, which sets page to 1.
        listView.doPullRefreshing(true, 50L);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The extra is read under the key "tittle"; if it is missing, the title is empty.
        title = getIntent().getStringExtra("tittle") == null ? "" : getIntent().getStringExtra("tittle");
        contentId = getIntent().getStringExtra("contentid");
        cacheKey = "ask_news_list" + contentId;
        lastRefreshTime = XmlUtils.getInstance(activity).getKeyLongValue(cacheKey, 0L);
    }

    @Override
    protected void initView() {
        // The layout's own title text is hidden, and the TitleView shows the title instead.
        TextView tittle = findViewById(R.id.tittle);
        tittle.setVisibility(View.GONE);
        titleView = findView(R.id.title_view);
        titleView.setTitleText(title);
        loadingView = findView(R.id.ask_politics_loading_view);
        loadingView.setLoadingViewBackgroundColor(getResources().getColor(R.color.color_ffffff));
        listView = findView(R.id.ask_politics);
        listView.setFooterBackgroundColor(getResources().getColor(R.color.color_ffffff));
        recyclerView = listView.getRefreshableView();
        // Pull-up loading is off and scroll loading is on, so more pages are requested by
        // scrolling to the end rather than by dragging.
        listView.setPullLoadEnabled(false);
        listView.setScrollLoadEnabled(true);
        listView.setOnRefreshListener(this);
        // The scroll listener comes from the video player library and is given the inherited
        // imageLoader.
        listView.setOnScrollListener(
                new RecyclerViewVideoOnScrollListener(recyclerView, imageLoader, true, true));
        newsAdapter = new NewsListAdapter(activity, recyclerView);
        newsAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(newsAdapter);
        findView(R.id.pull_to_refresh_header_content).setBackgroundColor(this.getResources().getColor(R.color.color_f4f4f4));
        findView(R.id.pull_to_load_footer_content).setBackgroundColor(this.getResources().getColor(R.color.color_f4f4f4));

    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelApiRequest(newsRequest);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the shared player so that a video in the list stops when the screen loses focus.
        IjkVideoPlayerManager.getInstance().onPause();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.my_ask_question;
    }

    /**
     * This override and the lifecycle overrides below only wrap the superclass call in NBS tracing
     * calls and add no behavior.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(ThreeCommonActivity.class.getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, ThreeCommonActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(ThreeCommonActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(ThreeCommonActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(ThreeCommonActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(ThreeCommonActivity.class.getName());
        super.onStop();
    }
}
