package com.drabetro.cloud.activities;

import android.os.Bundle;
import android.widget.ListView;

import app.adapter.CommentFloorAdapter;
import app.feature.helper.CommentHelper;

import com.cj.yun.laohekou.R;
import com.cmstopcloud.librarys.views.refresh.PullToRefreshListView;
import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.cloud.comment.entity.Comment;
import com.drabetro.cloud.fragments.PagedListLoader;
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
public class CommentFloorListFourActivity extends BaseActivity {
    private static final int PAGE_SIZE = 10;
    private long contentId;
    private int type;
    private String source;
    private String title;
    private CommentFloorAdapter adapter;
    private PagedListLoader<CommentPage, ListView> loader;

    /** A page of comments as the server sends it. */
    public static class CommentPage {
        public List<Comment> lists;
        /**
         * The server's flag for whether a page follows this one.
         */
        public boolean nextpage;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.aty_comment_floor_list;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Without the extra, contentId is 0.
        contentId = getIntent().getLongExtra("contentId", 0);
        type = getIntent().getIntExtra("type", 0);
        source = getIntent().getStringExtra("source");
        title = getIntent().getStringExtra("title");
    }

    @Override
    protected void initView() {
        ((TitleView) findView(R.id.title_view)).setTitleRes(R.string.comment);
        PullToRefreshListView listView = findView(R.id.comment_list);
        adapter = new CommentFloorAdapter(this, source, type, title);
        adapter.setContentId(contentId);
        // The user's saved likes for this item, so liked comments show as liked.
        adapter.setSupportedMap(CommentHelper.getSupported(this, type, contentId, source));
        listView.getRefreshableView().setAdapter(adapter);
        loader = new PagedListLoader<CommentPage, ListView>(this, listView, (LoadingView) findView(R.id.comment_loading_view)) {
            @Override
            protected OpenCmsClient request(int page, CmsSubscriber<CommentPage> subscriber) {
                return CTMediaCloudRequest.getInstance().requestCommentList(contentId, page, PAGE_SIZE, CommentPage.class, subscriber);
            }

            @Override
            protected boolean showPage(CommentPage data, int page) {
                // A page with a null list counts as an empty one.
                List<Comment> comments = data.lists == null ? new ArrayList<Comment>() : data.lists;
                // Page 1 replaces the list; later pages are appended.
                if (page == 1) {
                    adapter.setData(comments);
                } else {
                    adapter.addData(comments);
                }
                // An empty page reports false.
                return !comments.isEmpty();
            }

            @Override
            protected boolean hasNextPage(CommentPage data) {
                return data.nextpage;
            }
        };
    }

    @Override
    protected void afterViewInit() {
        loader.start();
    }

    /** Loads the comments again from the first page, e.g. after a like. */
    public void refreshList() {
        loader.reload();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The loader is cancelled together with the screen.
        loader.cancel();
    }
}
