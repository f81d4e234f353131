package com.drabetro.cloud.activities;

import android.os.Bundle;
import android.widget.ListView;

import app.adapter.CommentFloorAdapter;
import app.feature.helper.CommentHelper;

import com.cj.yun.laohekou.R;
import com.cmstopcloud.librarys.views.refresh.PullToRefreshBases;
import com.cmstopcloud.librarys.views.refresh.PullToRefreshListView;
import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.cloud.comment.entity.Comment;
import com.drabetro.cloud.views.LoadingView;
import com.drabetro.cloud.views.TitleView;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.OpenCmsClient;
import com.drabetro.ctmediacloud.base.CmsSubscriber;

import java.util.ArrayList;
import java.util.List;

/**
 * The comments of an item (extras "contentId", "type", "source" and its "title"), with their
 * replies and likes, page by page; the user's likes of the item are kept.
 */
public class CommentFloorListFourActivity extends BaseActivity implements PullToRefreshBases.OnRefreshListener<ListView>,
        LoadingView.OnFailedClickListener {
    private static final int PAGE_SIZE = 10;
    private long contentId;
    private int type;
    private String source;
    private String title;
    private PullToRefreshListView listView;
    private LoadingView loadingView;
    private CommentFloorAdapter adapter;
    private OpenCmsClient request;
    private int page = 1;
    private boolean hasMore;

    /** A page of comments as the server sends it. */
    public static class CommentPage {
        public List<Comment> lists;
        public boolean nextpage;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.aty_comment_floor_list;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        contentId = getIntent().getLongExtra("contentId", 0);
        type = getIntent().getIntExtra("type", 0);
        source = getIntent().getStringExtra("source");
        title = getIntent().getStringExtra("title");
    }

    @Override
    protected void initView() {
        ((TitleView) findView(R.id.title_view)).setTitleRes(R.string.comment);
        loadingView = findView(R.id.comment_loading_view);
        loadingView.setFailedClickListener(this);
        listView = findView(R.id.comment_list);
        listView.setPullLoadEnabled(false);
        listView.setScrollLoadEnabled(true);
        listView.setOnRefreshListener(this);
        adapter = new CommentFloorAdapter(this, source, type, title);
        adapter.setContentId(contentId);
        adapter.setSupportedMap(CommentHelper.getSupported(this, type, contentId, source));
        listView.getRefreshableView().setAdapter(adapter);
    }

    @Override
    protected void afterViewInit() {
        listView.doPullRefreshing(true, 50L);
    }

    /** Loads the comments again from the first page, e.g. after a like. */
    public void refreshList() {
        page = 1;
        loadComments();
    }

    private void loadComments() {
        request = CTMediaCloudRequest.getInstance().requestCommentList(contentId, page, PAGE_SIZE, CommentPage.class,
                new CmsSubscriber<CommentPage>(this) {
                    @Override
                    public void onSuccess(CommentPage data) {
                        listView.onPullDownRefreshComplete();
                        listView.onPullUpRefreshComplete();
                        loadingView.finishLoading();
                        List<Comment> comments = data.lists == null ? new ArrayList<Comment>() : data.lists;
                        if (page == 1) {
                            adapter.setData(comments);
                            if (comments.isEmpty()) {
                                loadingView.showEmptyView();
                            }
                        } else {
                            adapter.addData(comments);
                        }
                        hasMore = data.nextpage;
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
    public void onPullDownToRefresh(PullToRefreshBases<ListView> refreshView) {
        refreshList();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBases<ListView> refreshView) {
        if (hasMore) {
            loadComments();
        } else {
            listView.onPullUpRefreshComplete();
            listView.setHasMoreData(false);
        }
    }

    @Override
    public void onFailedClick() {
        loadingView.startLoading();
        refreshList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelApiRequest(request);
    }
}
