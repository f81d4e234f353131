package app.core.ui.broke.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.core.ui.broke.adapter.BrokeListAdapter;

import com.cj.yun.laohekou.R;
import com.cmstopcloud.librarys.views.refresh.BaseRecyclerAdapter;
import com.cmstopcloud.librarys.views.refresh.PullToRefreshBases;
import com.cmstopcloud.librarys.views.refresh.PullToRefreshRecyclerView;
import com.drabetro.cloud.activities.CommonWebActivity;
import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.BaseFragment;
import com.drabetro.cloud.broken.activities.BrokeFormEditActivity;
import com.drabetro.cloud.broken.entities.BrokeListEntity;
import com.drabetro.cloud.broken.entities.BrokeMenuItem;
import com.drabetro.cloud.listener.LoginType;
import com.drabetro.cloud.views.LoadingView;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.OpenCmsClient;
import com.drabetro.ctmediacloud.base.CmsSubscriber;

/**
 * The reports of one report menu (argument "menuItem"), page by page; its button opens the report
 * form for that menu (a member's), and the list loads again once a report is sent.
 */
public class BrokeListFragment extends BaseFragment implements PullToRefreshBases.OnRefreshListener,
        BaseRecyclerAdapter.OnItemClickListener {
    /**
     * The number of reports asked for per page; pages are counted from 1.
     */
    private static final int PAGE_SIZE = 10;
    private static final int REQUEST_REPORT = 1;
    private BrokeMenuItem menuItem;
    private PullToRefreshRecyclerView refreshView;
    private LoadingView loadingView;
    private BrokeListAdapter adapter;
    /**
     * The next page to load: a pull-down resets it to 1 and each success moves it on, so after a
     * failure the same page is asked for again.
     */
    private int pageIndex = 1;
    /**
     * The latest request, kept so onDestroy can cancel it before its callbacks reach the views.
     */
    private OpenCmsClient request;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_broke_list;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The "menuItem" argument is required; its id picks the reports.
        menuItem = (BrokeMenuItem) getArguments().getSerializable("menuItem");
    }

    @Override
    protected void initView(View view) {
        loadingView = findView(R.id.broke_list_loading);
        refreshView = findView(R.id.broke_list_refresh);
        // Only scrolling to the bottom loads the next page; pulling up does not.
        refreshView.setPullLoadEnabled(false);
        refreshView.setScrollLoadEnabled(true);
        refreshView.setOnRefreshListener(this);
        adapter = new BrokeListAdapter(currentActivity);
        adapter.setOnItemClickListener(this);
        refreshView.getRefreshableView().setAdapter(adapter);
        findView(R.id.broke_publish).setOnClickListener(this);
    }

    @Override
    protected void afterViewInit() {
        // Tapping the failure view starts a pull-down refresh again, which begins at page 1.
        loadingView.setFailedClickListener(() -> refreshView.doPullRefreshing(true, 50L));
        // The first load also runs as a pull-down, so it starts at page 1.
        refreshView.doPullRefreshing(true, 50L);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBases refreshView) {
        pageIndex = 1;
        loadReports();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBases refreshView) {
        loadReports();
    }

    private void loadReports() {
        request = CTMediaCloudRequest.getInstance().requestBrokeList(menuItem.id, pageIndex, PAGE_SIZE, BrokeListEntity.class,
                new CmsSubscriber<BrokeListEntity>(currentActivity) {
                    @Override
                    public void onSuccess(BrokeListEntity result) {
                        // Both ends are finished, because this one callback serves both pull-down
                        // and scroll loads.
                        refreshView.onPullDownRefreshComplete();
                        refreshView.onPullUpRefreshComplete();
                        if (pageIndex == 1) {
                            // Page 1 replaces the list; later pages are appended to it.
                            adapter.clearData();
                        }
                        adapter.appendData(result.getLists());
                        // The server's nextpage flag decides whether scrolling loads more.
                        refreshView.setHasMoreData(result.isNextpage());
                        pageIndex++;
                        // This is checked after appending, so an empty page 1 shows the empty view
                        // while an empty later page keeps the list.
                        if (adapter.getDataList().isEmpty()) {
                            loadingView.showEmptyView();
                        } else {
                            loadingView.finishLoading();
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        refreshView.onPullDownRefreshComplete();
                        refreshView.onPullUpRefreshComplete();
                        // pageIndex is left unchanged, so the next load asks for the same page.
                        loadingView.showFailedView();
                    }
                });
    }

    @Override
    public void onItemClick(int position, View view) {
        // Each report opens as a web page from its url.
        startActivity(new Intent(currentActivity, CommonWebActivity.class).putExtra("url", adapter.getItem(position).getUrl()));
    }

    @Override
    public void onClick(View v) {
        // A guest is sent to login instead, and this tap does nothing more.
        if (!AccountUtils.isLogin(currentActivity)) {
            ActivityUtils.startLoginActivity(currentActivity, LoginType.LOGIN);
            return;
        }
        // The form files the report under this menu, named as the screen that shows it.
        startActivityForResult(new Intent(currentActivity, BrokeFormEditActivity.class).putExtra("menuItem", menuItem)
                .putExtra("title", currentActivity.getIntent().getStringExtra("title")), REQUEST_REPORT);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads from page 1 only when the form reports RESULT_OK; a cancelled form changes
        // nothing.
        if (requestCode == REQUEST_REPORT && resultCode == Activity.RESULT_OK) {
            refreshView.doPullRefreshing(true, 50L);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelApiRequest(request);
    }
}
