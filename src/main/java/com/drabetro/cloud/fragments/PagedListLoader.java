package com.drabetro.cloud.fragments;

import android.content.Context;
import android.view.View;

import com.cmstopcloud.librarys.views.refresh.PullToRefreshBases;
import com.drabetro.cloud.views.LoadingView;
import com.drabetro.ctmediacloud.OpenCmsClient;
import com.drabetro.ctmediacloud.base.CmsSubscriber;

/**
 * Loads a pull-to-refresh list page by page: the first page at the start, on a pull down and on a
 * tap on the failed message, replacing what is shown, the next one at the end of the list while
 * the server reports one. The loading view shows the spinner, the empty message (a first page
 * without items) or the failed message (a first page that failed).
 */
public abstract class PagedListLoader<E, V extends View> implements PullToRefreshBases.OnRefreshListener<V>,
        LoadingView.OnFailedClickListener {
    protected final Context context;
    private final PullToRefreshBases<V> listView;
    private final LoadingView loadingView;
    private OpenCmsClient request;
    /**
     * The page that the next load asks for. It goes up only after a page that showed items and
     * reported a next one.
     */
    private int page = 1;
    private boolean hasMore;

    protected PagedListLoader(Context context, PullToRefreshBases<V> listView, LoadingView loadingView) {
        this.context = context;
        this.listView = listView;
        this.loadingView = loadingView;
        // Pulling up is off. The next page loads when the list is scrolled to its end.
        listView.setPullLoadEnabled(false);
        listView.setScrollLoadEnabled(true);
        listView.setOnRefreshListener(this);
        loadingView.setFailedClickListener(this);
    }

    protected abstract OpenCmsClient request(int page, CmsSubscriber<E> subscriber);

    /** Shows the page's items, those of page 1 in place of the ones shown; false if it had none. */
    protected abstract boolean showPage(E data, int page);

    protected abstract boolean hasNextPage(E data);

    /** Starts loading the first page, as a pull down would. */
    public void start() {
        // This shows the pull-down state, which ends in onPullDownToRefresh, so the first load
        // also goes through reload.
        listView.doPullRefreshing(true, 50L);
    }

    /** Loads the list again from its first page. */
    public void reload() {
        page = 1;
        load();
    }

    public void cancel() {
        if (request != null) {
            request.cancelRequest();
        }
    }

    /**
     * Both refresh indicators are closed on every answer, because the same load serves both the
     * pull down and the scroll to the end.
     */
    private void load() {
        request = request(page, new CmsSubscriber<E>(context) {
            @Override
            public void onSuccess(E data) {
                listView.onPullDownRefreshComplete();
                listView.onPullUpRefreshComplete();
                loadingView.finishLoading();
                // showPage runs before page changes, so it sees the page this answer is for.
                boolean shown = data != null && showPage(data, page);
                if (!shown && page == 1) {
                    loadingView.showEmptyView();
                }
                // hasNextPage is asked only when items were shown, so an empty page always ends
                // the list.
                hasMore = shown && hasNextPage(data);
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
                // A later page that fails keeps page and hasMore as they were, so the next scroll
                // asks for the same page again.
                if (page == 1) {
                    loadingView.showFailedView();
                }
            }
        });
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBases<V> refreshView) {
        reload();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBases<V> refreshView) {
        if (hasMore) {
            load();
        } else {
            listView.onPullUpRefreshComplete();
            listView.setHasMoreData(false);
        }
    }

    @Override
    public void onFailedClick() {
        // The spinner goes up before the reload, because the failed view covers it until then.
        loadingView.startLoading();
        reload();
    }
}
