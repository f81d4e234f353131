package com.drabetro.cloud.activities;

import android.os.Bundle;

import app.adapter.ImportantNewsAdapter;

import com.cj.yun.laohekou.R;
import com.cmstopcloud.librarys.views.refresh.RecyclerViewWithHeaderFooter;
import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.cloud.entities.MenuChildEntity;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.entities.NewsItemEntity;
import com.drabetro.cloud.fragments.NewsListLoader;
import com.drabetro.cloud.views.TitleView;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.OpenCmsClient;
import com.drabetro.ctmediacloud.base.CmsSubscriber;

import java.util.ArrayList;
import java.util.List;

/**
 * The important news of a news menu (extra "newsMenu": its list and name), page by page. A
 * subclass gives the adapter of the rows and the list style of their pictures.
 */
public class ImportantNewsActivity extends BaseActivity {
    protected RecyclerViewWithHeaderFooter recyclerView;
    protected List<NewItem> newsItems = new ArrayList<>();
    protected MenuChildEntity newsMenu;
    private NewsListLoader loader;

    @Override
    protected int getLayoutId() {
        return R.layout.aty_important_news;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // newsMenu is required, because initView and every page request read it; a screen opened
        // without the extra fails there.
        newsMenu = (MenuChildEntity) getIntent().getSerializableExtra("newsMenu");
    }

    @Override
    protected void initView() {
        ((TitleView) findView(R.id.title_view)).setTitleText(newsMenu.getName());
        // The loader owns the list and the paging, and asks for each page through this request
        // with the page number and size it chooses.
        loader = new NewsListLoader(this, getWindow().getDecorView(), new NewsListLoader.PageRequest() {
            @Override
            public OpenCmsClient request(int page, int pageSize, CmsSubscriber<NewsItemEntity> subscriber) {
                return CTMediaCloudRequest.getInstance().requestNewsList(newsMenu.getList_id(), null, null, page, pageSize,
                        NewsItemEntity.class, subscriber);
            }
        });
        // Taken here so that createAdapter, which runs later in afterViewInit, has the loader's
        // list.
        recyclerView = loader.getRecyclerView();
    }

    @Override
    protected void afterViewInit() {
        ImportantNewsAdapter adapter = createAdapter();
        // The style is set before start so the first rows already use it.
        adapter.setStyleType(getStyleType());
        loader.start(adapter);
    }

    protected ImportantNewsAdapter createAdapter() {
        return new ImportantNewsAdapter(recyclerView, newsItems, newsMenu, this);
    }

    /** The list style of the rows' pictures. */
    protected int getStyleType() {
        return 1;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The loader's paging ends with the screen.
        loader.cancel();
    }
}
