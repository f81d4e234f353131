package com.drabetro.cloud.fragments;

import android.content.Context;
import android.view.View;

import app.adapter.NewsListAdapter;

import com.cj.yun.laohekou.R;
import com.cmstopcloud.librarys.views.refresh.BaseRecyclerAdapter;
import com.cmstopcloud.librarys.views.refresh.PullToRefreshBases;
import com.cmstopcloud.librarys.views.refresh.PullToRefreshRecyclerView;
import com.cmstopcloud.librarys.views.refresh.RecyclerViewWithHeaderFooter;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.entities.NewsItemEntity;
import com.drabetro.cloud.views.LoadingView;
import com.drabetro.ctmediacloud.OpenCmsClient;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zt.player.RecyclerViewVideoOnScrollListener;

/**
 * Loads a news list (the news_list and news_loading_view of a view_news_list layout) page by
 * page: the first page at the start and on a pull down, replacing the items, the next one at the
 * end of the list while the server reports one. The loading view shows the spinner, the empty
 * message, or the failed message, a tap on which loads again. A tapped item opens its detail.
 */
public class NewsListLoader implements PullToRefreshBases.OnRefreshListener<RecyclerViewWithHeaderFooter>,
        LoadingView.OnFailedClickListener, BaseRecyclerAdapter.OnItemClickListener {

    /** Requests one page of the list. */
    public interface PageRequest {
        OpenCmsClient request(int page, int pageSize, CmsSubscriber<NewsItemEntity> subscriber);
    }

    private static final int PAGE_SIZE = 10;
    private final Context context;
    private final PullToRefreshRecyclerView listView;
    private final LoadingView loadingView;
    private final PageRequest pageRequest;
    private NewsListAdapter adapter;
    private OpenCmsClient request;
    private int page = 1;
    private boolean hasMore;

    public NewsListLoader(Context context, View root, PageRequest pageRequest) {
        this.context = context;
        this.pageRequest = pageRequest;
        listView = root.findViewById(R.id.news_list);
        loadingView = root.findViewById(R.id.news_loading_view);
        listView.setPullLoadEnabled(false);
        listView.setScrollLoadEnabled(true);
        listView.setOnRefreshListener(this);
        listView.setOnScrollListener(new RecyclerViewVideoOnScrollListener(getRecyclerView(), ImageLoader.getInstance(), true, true));
        loadingView.setFailedClickListener(this);
    }

    public RecyclerViewWithHeaderFooter getRecyclerView() {
        return listView.getRefreshableView();
    }

    /** Shows the list through the adapter and starts loading the first page. */
    public void start(NewsListAdapter adapter) {
        this.adapter = adapter;
        adapter.setOnItemClickListener(this);
        getRecyclerView().setAdapter(adapter);
        listView.doPullRefreshing(true, 50L);
    }

    public void cancel() {
        if (request != null) {
            request.cancelRequest();
        }
    }

    private void load() {
        request = pageRequest.request(page, PAGE_SIZE, new CmsSubscriber<NewsItemEntity>(context) {
            @Override
            public void onSuccess(NewsItemEntity data) {
                listView.onPullDownRefreshComplete();
                listView.onPullUpRefreshComplete();
                loadingView.finishLoading();
                boolean empty = data == null || data.getLists() == null || data.getLists().isEmpty();
                if (page == 1) {
                    adapter.clearData();
                    if (empty) {
                        loadingView.showEmptyView();
                    }
                }
                if (!empty) {
                    adapter.appendData(data.getLists());
                }
                hasMore = !empty && data.isNextpage();
                if (hasMore) {
                    page++;
                } else {
                    listView.setHasMoreData(false);
                }
            }

            @Override
            public void onFailure(String error) {
                listView.onPullDownRefreshComplete();
                listView.onPullUpRefreshComplete();
                if (page == 1) {
                    loadingView.showFailedView();
                }
            }
        });
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBases<RecyclerViewWithHeaderFooter> refreshView) {
        page = 1;
        load();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBases<RecyclerViewWithHeaderFooter> refreshView) {
        if (hasMore) {
            load();
        } else {
            listView.onPullUpRefreshComplete();
            listView.setHasMoreData(false);
        }
    }

    @Override
    public void onFailedClick() {
        loadingView.startLoading();
        page = 1;
        load();
    }

    @Override
    public void onItemClick(int position, View view) {
        ActivityUtils.startNewsDetailActivity(context, position, adapter.getDataList());
    }
}
