package app.lornerio.ui;

import android.view.View;

import app.base.modules.ask.adapters.ConsultNewsAdapter;
import app.base.modules.link.LinkOpener;

import com.cj.yun.laohekou.R;
import com.cmstopcloud.librarys.views.refresh.BaseRecyclerAdapter;
import com.cmstopcloud.librarys.views.refresh.PullToRefreshRecyclerView;
import com.cmstopcloud.librarys.views.refresh.RecyclerViewWithHeaderFooter;
import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.base.BaseFragment;
import com.drabetro.cloud.consult.entity.ConsultListDataEntity;
import com.drabetro.cloud.consult.entity.ConsultNewsItem;
import com.drabetro.cloud.fragments.PagedListLoader;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.OpenCmsClient;
import com.drabetro.ctmediacloud.base.CmsSubscriber;

/**
 * The signed-in member's own questions (我的问政), newest first, page by page, each with its reply
 * status; a tap opens the question's page.
 */
public class AskDetailFragment extends BaseFragment implements BaseRecyclerAdapter.OnItemClickListener {
    private ConsultNewsAdapter adapter;
    private PagedListLoader<ConsultListDataEntity, RecyclerViewWithHeaderFooter> loader;

    @Override
    protected int getLayoutId() {
        return R.layout.ask_politics_fragment;
    }

    @Override
    protected void initView(View view) {
        PullToRefreshRecyclerView refreshView = findView(R.id.ask_politics);
        adapter = new ConsultNewsAdapter(currentActivity);
        adapter.setOnItemClickListener(this);
        refreshView.getRefreshableView().setAdapter(adapter);
        loader = new PagedListLoader<ConsultListDataEntity, RecyclerViewWithHeaderFooter>(currentActivity, refreshView,
                findView(R.id.ask_politics_loading_view)) {
            @Override
            protected OpenCmsClient request(int page, CmsSubscriber<ConsultListDataEntity> subscriber) {
                // Asks for pages of 20 of the signed-in member's questions.
                return CTMediaCloudRequest.getInstance().requestMyConsultList(AccountUtils.getMemberId(currentActivity), page, 20,
                        ConsultListDataEntity.class, subscriber);
            }

            @Override
            protected boolean showPage(ConsultListDataEntity entity, int page) {
                // Page 1 replaces what is shown; every later page is appended after it.
                if (page == 1) {
                    adapter.clearData();
                }
                adapter.appendData(entity.getData());
                // Returns whether the page held any item. A null or empty first page still clears
                // the list.
                return entity.getData() != null && !entity.getData().isEmpty();
            }

            @Override
            protected boolean hasNextPage(ConsultListDataEntity entity) {
                // Whether more pages follow comes from the server's nextpage flag, not from how
                // full the page is.
                return entity.isNextpage();
            }
        };
    }

    @Override
    protected void afterViewInit() {
        // Runs after initView, which creates the loader.
        loader.start();
    }

    @Override
    public void onItemClick(int position, View view) {
        // A tap opens the question's URL with its title and thumbnail.
        ConsultNewsItem item = adapter.getItem(position);
        LinkOpener.open(currentActivity, item.getUrl(), item.getTitle(), item.getThumb());
    }
}
