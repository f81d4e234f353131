package com.drabetro.cloud.fragments;

import android.os.Bundle;
import android.view.View;

import app.adapter.NewsListAdapter;

import com.cj.yun.laohekou.R;
import com.drabetro.cloud.base.BaseFragment;
import com.drabetro.cloud.entities.NewsItemEntity;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.OpenCmsClient;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.zt.player.IjkVideoPlayerManager;

/**
 * The news of one content list (arguments "contentId" and, optionally, "siteid"), page by page.
 */
public class TwentyFourMoreFragment extends BaseFragment {
    protected String contentId;
    private String siteId;
    private NewsListLoader loader;

    @Override
    protected int getLayoutId() {
        return R.layout.view_news_list;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Without arguments both stay null, and requests go out with null values.
        if (getArguments() != null) {
            contentId = getArguments().getString("contentId");
            siteId = getArguments().getString("siteid");
        }
    }

    @Override
    protected void initView(View view) {
        loader = new NewsListLoader(currentActivity, view, new NewsListLoader.PageRequest() {
            @Override
            public OpenCmsClient request(int page, int pageSize, CmsSubscriber<NewsItemEntity> subscriber) {
                return requestNews(page, pageSize, subscriber);
            }
        });
        loader.start(new NewsListAdapter(currentActivity, loader.getRecyclerView()));
    }

    /**
     * Subclasses change what is asked for; the loader and the paging stay the same.
     */
    protected OpenCmsClient requestNews(int page, int pageSize, CmsSubscriber<NewsItemEntity> subscriber) {
        return CTMediaCloudRequest.getInstance().requestNewsList(contentId, siteId, null, page, pageSize,
                NewsItemEntity.class, subscriber);
    }

    @Override
    public void onFragmentPause() {
        // Pauses the shared player, so a video in the list stops when this page is left.
        IjkVideoPlayerManager.getInstance().onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels only the latest page request.
        loader.cancel();
    }
}
