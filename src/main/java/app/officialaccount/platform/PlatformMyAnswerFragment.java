/*
 * Shows one official account's question-and-answer list in a pull-to-refresh ListView, with the
 * account header above the rows. The first load and retry both start the list's own pull refresh
 * instead of calling loadAnswers directly. onPullDownToRefresh resets page to 1 and loads, and
 * scroll loads call loadAnswers while hasMore is set. On a non-null reply the first page rebinds
 * the header and replaces the rows, later pages append, and page always advances. Each success
 * stores the refresh time in seconds under PLATFORM_QA_HOME, and afterViewInit reads it back for
 * the last-updated label.
 */
package app.officialaccount.platform;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cj.yun.laohekou.R;
import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.base.BaseFragment;
import com.drabetro.cloud.entities.AccountEntity;
import com.drabetro.cloud.officialaccount.entity.PlatformAskBarEntity;
import com.drabetro.cloud.officialaccount.entity.PlatformDetailEntity;
import com.drabetro.cloud.officialaccount.entity.PlatformQAEntity;
import com.drabetro.cloud.officialaccount.views.OfficialAccountView;
import com.drabetro.cloud.views.LoadingView;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.OpenCmsClient;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.cmstopcloud.librarys.utils.StringUtils;
import com.cmstopcloud.librarys.utils.TimerUtils;
import com.cmstopcloud.librarys.utils.XmlUtils;
import com.cmstopcloud.librarys.views.refresh.PullToRefreshBases;
import com.cmstopcloud.librarys.views.refresh.PullToRefreshListView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import app.cloud.core.officialaccount.adapter.PlatformMyAnswerAdapter;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class PlatformMyAnswerFragment extends BaseFragment implements AdapterView.OnItemClickListener, PullToRefreshBases.OnRefreshListener<ListView> {
    /**
     * Set by loadMemberId only when the account has a non-empty member id. Otherwise it stays
     * null, equals never matches it, and no row keeps its answered flag.
     */
    private String memberId;
    private String accountId;
    private OpenCmsClient request;
    private int page = 1;
    private int pageSize = 20;
    private LoadingView loadingView;
    private PullToRefreshListView listView;
    private ListView answerList;
    private PlatformMyAnswerAdapter adapter;
    /**
     * Passed to the adapter with whatever value it holds when initView runs; later rows go through
     * clearItems, replaceItems and appendItems instead.
     */
    private List answers;
    private OfficialAccountView headerView;
    /**
     * Seconds, as read from and written to PLATFORM_QA_HOME.
     */
    private long lastUpdateTime;
    /**
     * Starts as the login check from initData, but markOwnAnswers overwrites it for each row.
     */
    private boolean isOwnAnswer;
    /**
     * False until a reply reports a next page, so a scroll load before the first success sends
     * nothing.
     */
    private boolean hasMore;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_platform_my_answer;
    }

    @Override
    protected void initView(View view) {
        loadingView = findView(R.id.loading_view);
        loadingView.setFailedClickListener(new LoadingView.OnFailedClickListener() {
            @Override
            public void onFailedClick() {
                // Retry goes through the pull refresh, so it takes the same path as a manual
                // pull-down.
                listView.doPullRefreshing(true, 50);
            }
        });
        listView = findView(R.id.lv_platform_my_answer);
        listView.setPullRefreshEnabled(true);
        listView.setOnRefreshListener(this);
        listView.setScrollLoadEnabled(true);
        listView.setPullLoadEnabled(false);
        answerList = listView.getRefreshableView();
        headerView = new OfficialAccountView(currentActivity);
        // Hidden until a reply arrives; bindAnswers shows it for any non-null entity.
        headerView.setVisibility(View.GONE);
        answerList.addHeaderView(headerView);
        adapter = new PlatformMyAnswerAdapter(currentActivity, answers);
        answerList.setAdapter(adapter);

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        isOwnAnswer = loadMemberId();
        accountId = getArguments().getString("accountId");
        answers = new ArrayList();
    }

    @Override
    protected void afterViewInit() {
        // Defaults to 0 when nothing is saved. The value is in seconds, so the label uses it times
        // 1000: a stored 1500 is formatted as 1,500,000 ms.
        lastUpdateTime = XmlUtils.getInstance(currentActivity).getKeyLongValue("PLATFORM_QA_HOME", 0);
        if (listView != null) {
            String label = TimerUtils.formatFreshDateTime(lastUpdateTime * 1000);
            listView.setLastUpdatedLabel(label);
        }
        listView.doPullRefreshing(true, 50);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Both pull states are completed because the load may have come from either; only a success
     * updates the saved time.
     */
    private void finishLoad(boolean isSuccessed) {
        listView.onPullUpRefreshComplete();
        listView.onPullDownRefreshComplete();
        if (isSuccessed) {
            updateRefreshTime();
        }
    }

    private void updatePaging(PlatformAskBarEntity entity) {
        // page advances on every non-null reply, even one with no rows, so the next scroll load
        // asks for the following page.
        hasMore = entity.isNextpage();
        page++;
        if (!hasMore) {
            listView.setHasMoreData(false);
        }
    }

    private void bindAnswers(PlatformAskBarEntity entity) {
        if (entity != null) {
            // This local list shadows the field of the same name.
            ArrayList<PlatformQAEntity> answers = entity.getData();
            headerView.setVisibility(View.VISIBLE);
            // Page 1 rebinds the header and clears the old rows; an empty first page leaves none.
            if (page == 1) {
                PlatformDetailEntity account = entity.getAccount();
                headerView.bindData(account, true, accountId);
                adapter.clearItems();
                if (answers != null && answers.size() > 0) {
                    adapter.replaceItems(markOwnAnswers(answers));
                }
            } else {
                // A later page is appended after the own-answer pass, which walks the list, so its
                // data list must not be null here.
                adapter.appendItems(markOwnAnswers(answers));
            }
        }
    }

    private boolean loadMemberId() {
        AccountEntity accountEntity = AccountUtils.getAccountEntity(currentActivity);
        // A missing account and an empty member id both count as logged out.
        if (accountEntity != null && !StringUtils.isEmpty(accountEntity.getMemberid())) {
            memberId = accountEntity.getMemberid();
            return true;
        }
        return false;
    }

    private void loadAnswers() {
        // The loading view is hidden before the request; the callback then shows it again as empty
        // or failed where needed.
        loadingView.setVisibility(View.GONE);
        // Queries by accountId and the current member id, with 0 as the fourth argument. A null
        // reply shows the empty view, while a reply with an empty list still hides it and binds.
        request = CTMediaCloudRequest.getInstance().requestOAFaqList(accountId, null, AccountUtils.getMemberId(currentActivity), 0, page, pageSize, PlatformAskBarEntity.class, new CmsSubscriber<PlatformAskBarEntity>(currentActivity) {

            @Override
            public void onSuccess(PlatformAskBarEntity entity) {
                finishLoad(true);
                if (entity == null) {
                    loadingView.showEmptyView();
                } else {
                    loadingView.finishLoading();
                    bindAnswers(entity);
                    updatePaging(entity);
                }
            }

            @Override
            public void onFailure(String message) {
                finishLoad(false);
                // A failure on a later page only completes the footer and leaves the rows already
                // shown.
                if (page == 1) {
                    loadingView.showFailedView();
                }
            }
        });
    }

    // Keeps the answered flag only on questions asked by the current member.
    private ArrayList<PlatformQAEntity> markOwnAnswers(ArrayList<PlatformQAEntity> answers) {
        for (int i = 0; i < answers.size(); i++) {
            PlatformQAEntity answer = answers.get(i);
            // Example: with memberId m1, an answered row asked by m1 keeps true, while a row from
            // m2 is set to false whatever it held.
            if (answer.getMemberId().equals(memberId)) {
                isOwnAnswer = true;
            } else {
                isOwnAnswer = false;
            }
            answer.setHasAnswer(answer.isHasAnswer() && isOwnAnswer);
            answers.set(i, answer);
        }
        return answers;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels only the request stored last.
        cancelApiRequest(request);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBases<ListView> refreshView) {
        page = 1;
        loadAnswers();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBases<ListView> refreshView) {
        // With no more pages, both refresh states are completed here, since no request callback
        // will do it.
        if (hasMore) {
            loadAnswers();
        } else {
            listView.onPullUpRefreshComplete();
            listView.onPullDownRefreshComplete();
            listView.setHasMoreData(false);
        }
    }

    private void updateRefreshTime() {
        String label = TimerUtils.formatFreshDateTime(System.currentTimeMillis());
        // The label is built from milliseconds, while the stored value is cut to seconds to match
        // how afterViewInit reads it back.
        lastUpdateTime = System.currentTimeMillis() / 1000;
        XmlUtils.getInstance(currentActivity).saveKey("PLATFORM_QA_HOME", lastUpdateTime);
        listView.setLastUpdatedLabel(label);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Row taps only pass through the instrumentation hooks; no screen opens.
        NBSActionInstrumentation.onItemClickEnter(view, position, this);
        NBSActionInstrumentation.onItemClickExit();
    }
}
