package app.lornerio.ui;

import android.os.Bundle;
import android.view.View;

import app.base.modules.ask.adapters.ConsultNewsAdapter;
import app.base.modules.link.LinkOpener;

import com.cj.yun.laohekou.R;
import com.cmstopcloud.librarys.views.refresh.BaseRecyclerAdapter;
import com.cmstopcloud.librarys.views.refresh.PullToRefreshBases;
import com.cmstopcloud.librarys.views.refresh.PullToRefreshRecyclerView;
import com.cmstopcloud.librarys.views.refresh.RecyclerViewWithHeaderFooter;
import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.base.BaseFragment;
import com.drabetro.cloud.consult.entity.ConsultListDataEntity;
import com.drabetro.cloud.consult.entity.ConsultNewsItem;
import com.drabetro.cloud.views.LoadingView;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsSubscriber;

/**
 * The signed-in member's own questions (我的问政), newest first, page by page, each with its reply
 * status; a tap opens the question's page.
 */
public class AskDetailFragment extends BaseFragment implements PullToRefreshBases.OnRefreshListener,
        BaseRecyclerAdapter.OnItemClickListener {
    private PullToRefreshRecyclerView refreshView;
    private LoadingView loadingView;
    private ConsultNewsAdapter adapter;
    private int pageIndex = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.ask_politics_fragment;
    }

    @Override
    protected void initView(View view) {
        loadingView = findView(R.id.ask_politics_loading_view);
        loadingView.setFailedClickListener(new LoadingView.OnFailedClickListener() {
            @Override
            public void onFailedClick() {
                refreshView.doPullRefreshing(true, 0);
            }
        });
        refreshView = findView(R.id.ask_politics);
        refreshView.setPullLoadEnabled(false);
        refreshView.setScrollLoadEnabled(true);
        refreshView.setOnRefreshListener(this);
        adapter = new ConsultNewsAdapter(currentActivity);
        adapter.setOnItemClickListener(this);
        ((RecyclerViewWithHeaderFooter) refreshView.getRefreshableView()).setAdapter(adapter);
    }

    @Override
    protected void afterViewInit() {
        refreshView.doPullRefreshing(true, 0);
    }

    private void loadQuestions() {
        CTMediaCloudRequest.getInstance().requestMyConsultList(AccountUtils.getMemberId(currentActivity), pageIndex, 20,
                ConsultListDataEntity.class, new CmsSubscriber<ConsultListDataEntity>(currentActivity) {
                    @Override
                    public void onSuccess(ConsultListDataEntity entity) {
                        refreshView.onPullDownRefreshComplete();
                        refreshView.onPullUpRefreshComplete();
                        if (pageIndex == 1) {
                            adapter.clearData();
                        }
                        adapter.appendData(entity.getData());
                        if (adapter.getDataList().isEmpty()) {
                            loadingView.showEmptyView();
                        } else {
                            loadingView.finishLoading();
                        }
                        pageIndex++;
                        refreshView.setHasMoreData(entity.isNextpage());
                    }

                    @Override
                    public void onFailure(String error) {
                        refreshView.onPullDownRefreshComplete();
                        refreshView.onPullUpRefreshComplete();
                        if (pageIndex == 1) {
                            loadingView.showFailedView();
                        }
                    }
                });
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBases refreshView) {
        pageIndex = 1;
        loadQuestions();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBases refreshView) {
        loadQuestions();
    }

    @Override
    public void onItemClick(int position, View view) {
        ConsultNewsItem item = adapter.getItem(position);
        LinkOpener.open(currentActivity, item.getUrl(), item.getTitle(), item.getThumb());
    }
}
