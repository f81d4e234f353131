/*
 * Lists the current member's questions, fetched with 2 as the fourth request argument, in a
 * swipe-menu pull-to-refresh list, and each row can be deleted from its swipe menu. afterViewInit
 * sets up the delete menu and the adapter over faqs, then loads page 1 directly. Pull refresh and
 * retry reset page to 1, and load-more calls loadAnswers only while hasMore is set. A successful
 * reply clears the rows on page 1, appends the new ones and advances page. A delete sends the
 * member id and the row's faq id, and the row leaves faqs only when the server answers 1.
 */
package app.officialaccount.platform;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;

import com.cj.yun.laohekou.R;
import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.base.BaseFragment;
import com.drabetro.cloud.entities.AccountEntity;
import com.drabetro.cloud.officialaccount.entity.PlatformAskBarEntity;
import com.drabetro.cloud.officialaccount.entity.PlatformCommon;
import com.drabetro.cloud.officialaccount.entity.PlatformQAEntity;
import com.drabetro.cloud.views.LoadingView;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.OpenCmsClient;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.drabetro.swipelistview.PullToRefreshSwipeMenuListView;
import com.drabetro.swipelistview.swipemenu.bean.SwipeMenu;
import com.drabetro.swipelistview.swipemenu.bean.SwipeMenuItem;
import com.drabetro.swipelistview.swipemenu.interfaces.SwipeMenuCreator;
import com.cmstopcloud.librarys.utils.TimerUtils;
import com.cmstopcloud.librarys.utils.ToastUtils;
import com.cmstopcloud.librarys.utils.XmlUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import app.cloud.core.officialaccount.adapter.PlatformMyAnswerAdapter;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class PlatformNoAnswerFragment extends BaseFragment implements com.drabetro.swipelistview.pulltorefresh.interfaces.IXListViewListener {
    private OpenCmsClient request;
    /**
     * Kept apart from request so a reload does not overwrite a delete in flight; onDestroy cancels
     * both.
     */
    private OpenCmsClient deleteRequest;
    private int page = 1;
    private int pageSize = 20;
    private LoadingView loadingView;
    /**
     * The list handed to the adapter at creation. deleteFaq reads rows from it by swipe position
     * and handleDeleteResult removes from it.
     */
    private List<PlatformQAEntity> faqs;
    private PlatformMyAnswerAdapter adapter;
    private PullToRefreshSwipeMenuListView listView;
    /**
     * Cached by getMemberId once a lookup finds a non-null id.
     */
    private String memberId;
    private boolean hasMore;
    private long lastUpdateTime;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_platform_no_answer;
    }

    @Override
    protected void initView(View view) {
        loadingView = findView(R.id.loading_view);
        loadingView.setFailedClickListener(new LoadingView.OnFailedClickListener() {
            @Override
            public void onFailedClick() {
                page = 1;
                loadAnswers();
            }
        });
        listView = findView(R.id.no_answer_listview);
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        faqs = new ArrayList();
    }

    @Override
    protected void afterViewInit() {
        // Each row's swipe menu holds one delete button, 100 dp wide, with a solid colored
        // background and the delete string as title.
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(currentActivity);
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9,0x3F, 0x25)));
                deleteItem.setWidth(dpToPx(100));
                deleteItem.setTitle(currentActivity.getString(R.string.delete));
                deleteItem.setTitleSize(18);
                deleteItem.setTitleColor(Color.WHITE);
                menu.addMenuItem(deleteItem);
            }
        };

        listView.setMenuCreator(creator);
        listView.setOnMenuItemClickListener(new com.drabetro.swipelistview.swipemenu.interfaces.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(int position, SwipeMenu menu, int index) {
                // Only one menu item exists, so index is ignored and any press deletes the row at
                // position.
                deleteFaq(position);
            }
        });
        // The adapter is created only here, after the menu creator is set, and the first load
        // follows right after it.
        adapter = new PlatformMyAnswerAdapter(currentActivity, faqs);
        listView.setAdapter(adapter);
        loadAnswers();
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()){

        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Stops both refresh and load-more, since either may have started the request; the saved time
     * changes only on success.
     */
    private void finishLoad(boolean isSuccessed) {
        listView.stopRefresh();
        listView.stopLoadMore();
        if (isSuccessed) {
            updateRefreshTime();
        }
    }

    private void updatePaging(PlatformAskBarEntity entity) {
        // page advances on every reply that reaches here, including an empty later page.
        hasMore = entity.isNextpage();
        page++;
        if (!hasMore) {
            listView.setHasMoreData(false);
        }
    }

    private void bindFaqs(PlatformAskBarEntity entity) {
        if (entity != null) {
            ArrayList<PlatformQAEntity> data = entity.getData();
            if (data != null) {
                // Page 1 clears the old rows first; a null data list leaves the rows as they were.
                if (page == 1) {
                    adapter.clearItems();
                }
                adapter.appendItems(data);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelApiRequest(request);
        cancelApiRequest(deleteRequest);
    }

    private void deleteFaq(final int position) {
        // The row is captured when the request is made, so a list reloaded before the reply loses
        // no other row.
        final PlatformQAEntity faq = faqs.get(position);
        String faqId = faq.getFaqid();
        // A request failure and a reply other than 1 show the same delete-failed toast.
        deleteRequest = CTMediaCloudRequest.getInstance().deleteOAFaq(getMemberId(), faqId, PlatformCommon.class, new CmsSubscriber<PlatformCommon>(currentActivity) {
            @Override
            public void onFailure(String message) {
                ToastUtils.show(currentActivity, currentActivity.getString(R.string.broke_delete_exception));
            }

            @Override
            public void onSuccess(PlatformCommon entity) {
                handleDeleteResult(entity, faq);
            }
        });
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadAnswers();
    }

    private void handleDeleteResult(PlatformCommon entity, PlatformQAEntity faq) {
        if (entity != null && entity.getData() == 1) {
            // List.remove(Object) drops the first row equal to the captured one wherever it now
            // sits, and the adapter is then told to redraw.
            faqs.remove(faq);
            adapter.notifyDataSetChanged();
            ToastUtils.show(currentActivity, currentActivity.getString(R.string.platfom_delete_success));
        } else {
            ToastUtils.show(currentActivity, currentActivity.getString(R.string.broke_delete_exception));
        }
    }

    private int dpToPx(int dp) {
        // Converts with the display density and truncates: 100 dp gives 150 px at density 1.5 and
        // 200 px at density 2.0.
        int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
        return px;
    }

    @Override
    public void onLoadMore() {
        // hasMore stays false until a reply reports a next page, so load-more before then only
        // marks the list as complete.
        if (hasMore) {
            loadAnswers();
        } else {
            listView.setHasMoreData(false);
        }
    }

    private String getMemberId() {
        // A found id is cached; with no account it stays null and is looked up again on the next
        // call.
        if (memberId != null) {
            return memberId;
        }
        AccountEntity accountEntity = AccountUtils.getAccountEntity(currentActivity);
        if (accountEntity != null) {
            memberId = accountEntity.getMemberid();
        }
        return memberId;
    }

    private void loadAnswers() {
        loadingView.setVisibility(View.GONE);
        // Requests by member id, with the other two id arguments null and 2 as the fourth
        // argument, at the current page and size 20.
        request = CTMediaCloudRequest.getInstance().requestOAFaqList(null, getMemberId(), null, 2, page, pageSize, PlatformAskBarEntity.class, new CmsSubscriber<PlatformAskBarEntity>(currentActivity) {
            @Override
            public void onSuccess(PlatformAskBarEntity entity) {
                finishLoad(true);
                // Only an empty first page shows the empty view; an empty later page still goes on
                // to bind and advance page.
                if ((entity == null || entity.getData() == null || entity.getData().size() == 0) && page == 1) {
                    loadingView.showEmptyView();
                } else {
                    loadingView.finishLoading();
                    bindFaqs(entity);
                    updatePaging(entity);
                }
            }

            @Override
            public void onFailure(String message) {
                finishLoad(false);
                // A later-page failure leaves the listed rows and only stops the footer.
                if (page == 1) {
                    loadingView.showFailedView();
                }
            }
        });
    }

    private void updateRefreshTime() {
        String label = TimerUtils.formatFreshDateTime(System.currentTimeMillis());
        // Stored in seconds under PLATFORM_NO_ANSWER, while the label is built from milliseconds.
        lastUpdateTime = System.currentTimeMillis() / 1000;
        XmlUtils.getInstance(currentActivity).saveKey("PLATFORM_NO_ANSWER", lastUpdateTime);
        listView.setRefreshTime(label);
    }
}
