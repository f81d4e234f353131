package com.drabetro.cloud.fragments;

import android.content.Context;
import android.view.View;

import app.adapter.NewsListAdapter;

import com.cj.yun.laohekou.R;
import com.cmstopcloud.librarys.views.refresh.BaseRecyclerAdapter;
import com.cmstopcloud.librarys.views.refresh.PullToRefreshRecyclerView;
import com.cmstopcloud.librarys.views.refresh.RecyclerViewWithHeaderFooter;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.entities.NewsItemEntity;
import com.drabetro.ctmediacloud.OpenCmsClient;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zt.player.RecyclerViewVideoOnScrollListener;

/**
 * Loads a news list (the news_list and news_loading_view of a view_news_list layout) page by page
 * into its NewsListAdapter; a tapped item opens its detail, a video scrolled away pauses.
 */
public class NewsListLoader extends PagedListLoader<NewsItemEntity, RecyclerViewWithHeaderFooter>
        implements BaseRecyclerAdapter.OnItemClickListener {

    /** Requests one page of the list. */
    public interface PageRequest {
        OpenCmsClient request(int page, int pageSize, CmsSubscriber<NewsItemEntity> subscriber);
    }

    /**
     * Each page that is requested holds at most ten news.
     */
    private static final int PAGE_SIZE = 10;
    private final PageRequest pageRequest;
    private final RecyclerViewWithHeaderFooter recyclerView;
    private NewsListAdapter adapter;

    public NewsListLoader(Context context, View root, PageRequest pageRequest) {
        super(context, (PullToRefreshRecyclerView) root.findViewById(R.id.news_list), root.findViewById(R.id.news_loading_view));
        this.pageRequest = pageRequest;
        PullToRefreshRecyclerView listView = root.findViewById(R.id.news_list);
        // The inner list holds the adapter; the pull-to-refresh wrapper that holds it is the one
        // given to the parent.
        recyclerView = listView.getRefreshableView();
        listView.setOnScrollListener(new RecyclerViewVideoOnScrollListener(recyclerView, ImageLoader.getInstance(), true, true));
    }

    public RecyclerViewWithHeaderFooter getRecyclerView() {
        return recyclerView;
    }

    /** Shows the list through the adapter and starts loading the first page. */
    public void start(NewsListAdapter adapter) {
        // The adapter must be set before the first load, because showPage writes into it.
        this.adapter = adapter;
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
        start();
    }

    @Override
    protected OpenCmsClient request(int page, CmsSubscriber<NewsItemEntity> subscriber) {
        return pageRequest.request(page, PAGE_SIZE, subscriber);
    }

    @Override
    protected boolean showPage(NewsItemEntity data, int page) {
        // Page 1 replaces the news shown, whether it came from start, a pull down or a retry.
        if (page == 1) {
            adapter.clearData();
        }
        adapter.appendData(data.getLists());
        // A null or empty list counts as nothing shown. On page 1 that shows the empty message,
        // and on any page it stops the paging.
        return data.getLists() != null && !data.getLists().isEmpty();
    }

    @Override
    protected boolean hasNextPage(NewsItemEntity data) {
        return data.isNextpage();
    }

    @Override
    public void onItemClick(int position, View view) {
        // The position indexes the adapter's whole list, every page loaded so far.
        ActivityUtils.startNewsDetailActivity(context, position, adapter.getDataList());
    }
}
