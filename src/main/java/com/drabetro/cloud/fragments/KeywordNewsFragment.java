package com.drabetro.cloud.fragments;

import android.os.Bundle;

import com.drabetro.cloud.entities.NewsItemEntity;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.OpenCmsClient;
import com.drabetro.ctmediacloud.base.CmsSubscriber;

/**
 * The news whose title holds the "keyword" argument, of the "contentId" list or, without one, of
 * all lists.
 */
public class KeywordNewsFragment extends TwentyFourMoreFragment {
    private String keyword;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Unlike the parent, this needs arguments: without them this line throws.
        keyword = getArguments().getString("keyword");
    }

    @Override
    protected OpenCmsClient requestNews(int page, int pageSize, CmsSubscriber<NewsItemEntity> subscriber) {
        // The site is passed as null. The list is narrowed only by contentId (null means all
        // lists) and by the keyword.
        return CTMediaCloudRequest.getInstance().requestNewsList(contentId, null, keyword, page, pageSize,
                NewsItemEntity.class, subscriber);
    }
}
