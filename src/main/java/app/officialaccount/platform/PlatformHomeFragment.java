/*
 * Shows an official account's items for one category as a paged pull-to-refresh RecyclerView and
 * opens the detail screen for a tapped item. Pull-down, the retry button and notifyDataSetChanged
 * reset page to 1 and call loadData. A scroll load calls it with page already advanced. The
 * success callback clears the adapter on page 1, appends the rows, and moves page forward only
 * when the adapter holds rows. noMoreData is set when the server reports no next page or returns
 * an empty later page, and it stops further scroll loads. The shared video player is paused when
 * the fragment or its tab pauses.
 */
package app.officialaccount.platform;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cj.yun.laohekou.R;
import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.base.BaseFragment;
import com.drabetro.cloud.officialaccount.activity.PlatformNewsDetailActivity;
import com.drabetro.cloud.officialaccount.entity.PlatformItem;
import com.drabetro.cloud.officialaccount.entity.PlatformItemListEntity;
import com.drabetro.cloud.officialaccount.entity.PlatformMainEntity;
import com.drabetro.cloud.views.LoadingView;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.OpenCmsClient;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.cmstopcloud.librarys.utils.AnimationUtil;
import com.cmstopcloud.librarys.utils.AppUtil;
import com.cmstopcloud.librarys.views.refresh.PullToRefreshBases;
import com.cmstopcloud.librarys.views.refresh.PullToRefreshRecyclerView;
import com.cmstopcloud.librarys.views.refresh.RecyclerViewWithHeaderFooter;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.zt.player.IjkVideoPlayerManager;
import com.zt.player.RecyclerViewVideoOnScrollListener;
import app.cloud.core.officialaccount.PlatformHomeAdapter;
import newsdb.ReadedNewsUtil;

import java.util.List;

@NBSInstrumented
public class PlatformHomeFragment extends BaseFragment implements PullToRefreshBases.OnRefreshListener, com.cmstopcloud.librarys.views.refresh.BaseRecyclerViewAdapter.OnItemClickListener {
    /**
     * Holds only the most recent list request, so onDestroy cancels that one and no earlier one.
     */
    private OpenCmsClient request;
    /**
     * Set from outside through setShowLoading; when false, loadData neither starts the spinner nor
     * skips a call made while one is loading.
     */
    private boolean showLoading;
    private PullToRefreshRecyclerView refreshView;
    private RecyclerViewWithHeaderFooter recyclerView;
    private PlatformHomeAdapter adapter;
    private LoadingView loadingView;
    private String categoryId;
    /**
     * Next page to request, starting at 1; while a reply is handled it still names that reply's
     * page, until advancePage runs after the rows are added.
     */
    private int page = 1;
    private int pageSize = 20;
    private String accountId;
    /**
     * Once true, scroll loads stop; pull-down does not clear it, only notifyDataSetChanged does.
     */
    private boolean noMoreData;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_platform_home;
    }

    @Override
    protected void initView(View view) {
        refreshView = findView(R.id.platform_home_recyclerview);
        // Going by the setter names, more pages load on scrolling to the end, not on a pull-up
        // drag.
        refreshView.setPullLoadEnabled(false);
        refreshView.setScrollLoadEnabled(true);
        refreshView.setOnRefreshListener(this);
        recyclerView = refreshView.getRefreshableView();
        refreshView.setOnScrollListener(new RecyclerViewVideoOnScrollListener(recyclerView, imageLoader, true, true));
        adapter = new PlatformHomeAdapter(currentActivity, recyclerView);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);

        loadingView = findView(R.id.loading_view);
        findView(R.id.pull_to_refresh_header_content).setBackgroundColor(getResources().getColor(R.color.color_ffffff));
        findView(R.id.pull_to_load_footer_content).setBackgroundColor(getResources().getColor(R.color.color_ffffff));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Arguments must be present, or this line throws; a missing key leaves accountId or
        // categoryId null, and that null goes into the request as is.
        Bundle bundle = getArguments();
        accountId = bundle.getString("accountId");
        categoryId = bundle.getString("categoryId");
    }

    @Override
    protected void afterViewInit() {
        // Retry from the failed view restarts at the first page.
        loadingView.setFailedClickListener(new LoadingView.OnFailedClickListener() {
            @Override
            public void onFailedClick() {
                page = 1;
                loadData();
            }
        });
        // Loads the first page only when the adapter holds no items.
        if (adapter.getDataSize() <= 0) {
            page = 1;
            loadData();
        }
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBases refreshView) {
        page = 1;
        loadData();
    }

    /**
     * Completes both the pull-down and the load-more states, since either one may have started the
     * request.
     */
    private void finishRefresh() {
        refreshView.onPullDownRefreshComplete();
        refreshView.onPullUpRefreshComplete();
    }

    /**
     * Example: a first reply of 20 rows leaves 20 items in the adapter, so page goes from 1 to 2
     * and the next scroll load asks for page 2.
     */
    private void advancePage() {
        if (hasData()) {
            page++;
        }
    }

    private void handlePageData(PlatformItemListEntity entity) {
        if (entity != null) {
            List<PlatformItem> data = entity.getData();
            // The rows pass through setPlatformReadedProperty with the activity before the adapter
            // adds them.
            AppUtil.setPlatformReadedProperty(currentActivity, data);
            adapter.addAll(data);
            // The server's next-page flag ends paging, not the row count: a full page of 20 with
            // no next page still stops further loads.
            if (!entity.isNextpage()) {
                noMoreData = true;
                refreshView.setHasMoreData(false);
                // The footer's white background is set again after it switches to the no-more-data
                // state.
                findView(R.id.pull_to_load_footer_content).setBackgroundColor(getResources().getColor(R.color.color_ffffff));
            }
        }
    }

    private boolean hasData() {
        return adapter != null && adapter.getDataSize() > 0;
    }

    private void loadData() {
        // The duplicate-call guard depends on showLoading: with it false, a second loadData call
        // sends another request.
        if (showLoading) {
            if (loadingView.isLoading()) {
                return;
            } else {
                loadingView.startLoading();
            }
        }

        // Sends the logged-in member id with the current page and size 20. The callback reads page
        // when the reply arrives, so a reset to 1 before then changes how that reply is handled.
        request = CTMediaCloudRequest.getInstance().requestOAPersonalPage(AccountUtils.getMemberId(currentActivity), page, pageSize, accountId, categoryId, PlatformMainEntity.class, new CmsSubscriber<PlatformMainEntity>(currentActivity) {
            @Override
            public void onSuccess(PlatformMainEntity entity) {
                finishRefresh();
                // An empty or missing first page shows the empty view; an empty later page ends the
                // paging under the items shown. The page counter then stays where it was.
                if (entity != null && entity.getContent() != null && entity.getContent().getData() != null && entity.getContent().getData().size() > 0) {
                    loadingView.finishLoading();
                    // A first-page reply replaces what is shown; later pages add below it.
                    if (page == 1) {
                        adapter.clear();
                    }
                    handlePageData(entity.getContent());
                    advancePage();
                } else if (page > 1) {
                    loadingView.finishLoading();
                    noMoreData = true;
                    refreshView.setHasMoreData(false);
                } else {
                    loadingView.showEmptyView();
                }
            }

            @Override
            public void onFailure(String message) {
                // Any failure shows the full failed view, even when earlier pages are already
                // listed.
                loadingView.showFailedView();
                finishRefresh();
            }
        });
    }

    private void openNewsDetail(String contentid) {
        Intent intent = new Intent(currentActivity, PlatformNewsDetailActivity.class);
        intent.putExtra("contentid", contentid);
        startActivity(intent);
        AnimationUtil.setActivityAnimation(currentActivity, 0);
    }

    /**
     * Reloads from page 1 and lets paging run again; adapter is null before initView, so the check
     * skips the reload until the view exists.
     */
    public void notifyDataSetChanged() {
        if (adapter != null) {
            noMoreData = false;
            page = 1;
            loadData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelApiRequest(request);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBases refreshView) {
        // At the end of the data the footer is kept in its no-more-data state and no request is
        // made.
        if (noMoreData) {
            this.refreshView.setHasMoreData(false);
        } else {
            loadData();
        }
    }

    public void setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
    }

    @Override
    public void onFragmentPause() {
        super.onFragmentPause();
        // Pauses the shared video player when the fragment pauses; onTabPauseFragment does the
        // same for a tab switch.
        IjkVideoPlayerManager.getInstance().onPause();
    }

    @Override
    public void onTabPauseFragment() {
        super.onTabPauseFragment();
        IjkVideoPlayerManager.getInstance().onPause();
    }

    @Override
    public void onItemClick(int position, View view) {
        PlatformItem item = adapter.getItem(position);
        if (item != null) {
            // The read flag is set on the item and passed to ReadedNewsUtil under "PLATFORM" plus
            // its content id before the detail screen opens.
            item.setIsReaded(1);
            ReadedNewsUtil.markItemReadedById(currentActivity, view, "PLATFORM" + item.getContentId());
            openNewsDetail(item.getContentId());
        }
    }
}
