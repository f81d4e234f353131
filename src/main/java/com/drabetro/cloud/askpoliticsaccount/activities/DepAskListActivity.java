/*
 * Shows the questions asked of one department as a paged list, taking the department from the
 * serialized "entity" extra. A pull-down resets to page 1 and a scroll to the end asks for the
 * next page. Both paths go through requestDepartmentDetail, whose callback converts each
 * NewBrokeItem into a ConsultNewsItem and either replaces or extends the adapter's data, depending
 * on pageIndex. The time of the last successful refresh is kept in preferences, in seconds, under
 * cacheKey. The ask button needs a logged-in user; when there is none, the login screen opens and
 * the EventBus "afterLogin" callback opens the ask page afterwards.
 */
package com.drabetro.cloud.askpoliticsaccount.activities;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.base.modules.ask.adapters.ConsultNewsAdapter;
import app.base.modules.link.LinkOpener;
import newsdb.ReadedNewsUtil;

import com.cj.yun.laohekou.R;
import com.drabetro.cloud.askpoliticsaccount.entity.EBBackToConsultEntity;
import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.BaseFragmentActivity;
import com.drabetro.cloud.base.ShapeUtils;
import com.drabetro.cloud.base.TemplateManager;
import com.drabetro.cloud.broken.entities.NewBrokeItem;
import com.drabetro.cloud.consult.entity.ConsultDepartmentEntity;
import com.drabetro.cloud.consult.entity.ConsultNewsItem;
import com.drabetro.cloud.entities.ConsultTwoDepartmentDetailEntity;
import com.drabetro.cloud.entities.LoginAccountEntity;
import com.drabetro.cloud.listener.LoginType;
import com.drabetro.cloud.views.LoadingView;
import com.drabetro.cloud.views.TitleView;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.OpenCmsClient;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.cmstopcloud.librarys.utils.AnimationUtil;
import com.cmstopcloud.librarys.utils.BgTool;
import com.cmstopcloud.librarys.utils.StringUtils;
import com.cmstopcloud.librarys.utils.TimerUtils;
import com.cmstopcloud.librarys.utils.XmlUtils;
import com.cmstopcloud.librarys.views.refresh.BaseRecyclerViewAdapter;
import com.cmstopcloud.librarys.views.refresh.PullToRefreshBases;
import com.cmstopcloud.librarys.views.refresh.PullToRefreshRecyclerView;
import com.cmstopcloud.librarys.views.refresh.RecyclerViewWithHeaderFooter;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.zt.player.RecyclerViewVideoOnScrollListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class DepAskListActivity extends BaseFragmentActivity implements PullToRefreshBases.OnRefreshListener, BaseRecyclerViewAdapter.OnItemClickListener {

    private PullToRefreshRecyclerView refreshView;
    private RecyclerViewWithHeaderFooter recyclerView;
    protected TextView questionIcon;
    protected RelativeLayout questionLayout;
    protected String cacheKey;
    private TitleView titleView;
    private LoadingView loadingView;
    private ConsultNewsAdapter adapter;
    /**
     * One-based number of the page the next request fetches. A pull-down resets it to 1, and it is
     * incremented only after a response says another page exists.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    /**
     * Seconds since the epoch, so it is multiplied by 1000 before it is formatted for the label.
     */
    private long lastUpdateTime = 0;
    private ConsultDepartmentEntity department;
    /**
     * Stays 0 when no department extra arrives, and the request is then sent with "0".
     */
    private int departmentId;
    /**
     * Only the latest request is kept, because each call overwrites it, and onDestroy cancels that
     * one.
     */
    private OpenCmsClient request;
    private String departmentName;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(DepAskListActivity.class.getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode,DepAskListActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }
    @Override
	public void onClick(View view) {
		NBSActionInstrumentation.onClickEventEnter(view, this);
		switch (view.getId()) {
            case R.id.ask_questions_rl:
                // When no user is logged in, ensureLoggedIn has already started the login screen,
                // so opening the ask page is left to afterLogin.
                if (ensureLoggedIn(LoginType.ADDCONSULT)) {
                    openAskPage();
                }
                break;
        }
		NBSActionInstrumentation.onClickEventExit();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancelling here stops a late response from touching views of a destroyed activity.
		// Unregistering matches the two registrations made in initData.
		cancelApiRequest(request);
		EventBus.getDefault().unregister(this);
	}
    @Override
    protected void initData(Bundle savedInstanceState) {
        // The key is the same for every department, so all department lists share one last-refresh
        // time.
        cacheKey = "ask_list";
        lastUpdateTime = XmlUtils.getInstance
                (activity).getKeyLongValue(cacheKey, 0L);
        // Registers the methods named afterLogin and backToConsult as the handlers for these two
        // event types.
        EventBus.getDefault().register(this, "afterLogin", LoginAccountEntity.class);
        EventBus.getDefault().register(this, "backToConsult", EBBackToConsultEntity.class);
        // Either early return leaves department and departmentName null and departmentId 0.
        if (getIntent() == null) {
            return;
        }
        department = (ConsultDepartmentEntity) getIntent()
            .getSerializableExtra("entity");

        if (department == null) {
            return;
        }
        departmentId = department.getId();
        departmentName = department.getName();

    }

	@Override
	public void onRestart() {
		NBSAppInstrumentation.activityRestartBeginIns(DepAskListActivity.class.getName());
    	super.onRestart();
    	NBSAppInstrumentation.activityRestartEndIns();
	}
	
	@Override
	public void onResume() {
		NBSAppInstrumentation.activityResumeBeginIns(DepAskListActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
	}
	
	@Override
	public void onStart() {
	    NBSApplicationStateMonitor.getInstance().activityStarted(DepAskListActivity.class.getName());
	    super.onStart();
	    NBSAppInstrumentation.activityStartEndIns();
	}
	
	@Override
	public void onStop() {
	    NBSApplicationStateMonitor.getInstance().activityStopped(DepAskListActivity.class.getName());
	    super.onStop();
	}
    @Override
    protected void initView() {
        // Reads departmentName, so it relies on initData having run before it.
        TextView tittle = findViewById(R.id.tittle);
        tittle.setVisibility(View.VISIBLE);
        tittle.setText(departmentName);
        titleView = findView(R.id.title_view);
        titleView.setTitleText("问政列表");
        loadingView = findView(R.id.ask_politics_loading_view);
        loadingView.setLoadingViewBackgroundColor(getResources().getColor(R.color.color_ffffff));
        refreshView = findView(R.id.ask_politics);
        refreshView.setFooterBackgroundColor(getResources().getColor(R.color.color_ffffff));
        recyclerView = refreshView.getRefreshableView();
        // The pull-up gesture is off, so the next page is loaded by scrolling to the end, which
        // calls onPullUpToRefresh.
        refreshView.setPullLoadEnabled(false);
        refreshView.setScrollLoadEnabled(true);
        refreshView.setOnRefreshListener(this);
        refreshView.setOnScrollListener(new RecyclerViewVideoOnScrollListener(recyclerView, imageLoader, true, true));
        adapter = new ConsultNewsAdapter(activity);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
        findView(R.id.pull_to_refresh_header_content)
                .setBackgroundColor(getResources().getColor(R.color.color_f4f4f4));
        findView(R.id.pull_to_load_footer_content)
                .setBackgroundColor(getResources().getColor(R.color.color_f4f4f4));
        questionLayout = findView(R.id.ask_questions_rl);
        questionLayout.setVisibility(View.VISIBLE);
        questionLayout.setOnClickListener(this);
        // Builds a 50dp by 50dp circular background filled with the theme gradient, running left
        // to right.
        Drawable shadowDrawable = ShapeUtils.createCircleGradientDrawable(getResources()
            .getDimensionPixelSize(com.zt.player.R.dimen.DIMEN_50DP), getResources()
            .getDimensionPixelSize(com.zt.player.R.dimen.DIMEN_50DP), TemplateManager.getGradientThemeColor(activity), GradientDrawable.Orientation.LEFT_RIGHT);
        questionLayout.setBackground(shadowDrawable);
        questionIcon = findView(R.id.ask_question_icon);
        BgTool.setTextColorAndIcon(activity, questionIcon, R.string.text_icon_write_pen);
    }
    @Override
    protected void afterViewInit() {
        // A retry hides the failed view and starts a pull-down again, which begins once more from
        // page 1.
        loadingView.setFailedClickListener(new LoadingView.OnFailedClickListener() {
            @Override
            public void onFailedClick() {
                loadingView.finishLoading();
                refreshView.doPullRefreshing(true, 50L);
            }
        });
        // Shows the stored time before the first response arrives. The stored value is 0 if no
        // refresh has ever been saved.
        lastUpdateTime = XmlUtils.getInstance(activity).getKeyLongValue(cacheKey, 0L);
        if (refreshView != null) {
            String refreshTime = TimerUtils.formatFreshDateTime(lastUpdateTime * 1000L);
            refreshView.setLastUpdatedLabel(refreshTime);
        }
        // Starts the first load after 50 ms through the same path as a manual pull-down, so
        // onPullDownToRefresh sets page 1.
        refreshView.doPullRefreshing(true, 50L);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.my_ask_question;
    }

    /**
     * Both gestures are completed because either one may have started the request. Only a
     * successful response stamps a new refresh time.
     */
    private void finishRefresh(boolean isUpdate) {
        refreshView.onPullDownRefreshComplete();
        refreshView.onPullUpRefreshComplete();
        if (isUpdate) {
            saveRefreshTime();
        }
    }

    /**
     * When no next page exists, the footer stops loading more and pageIndex keeps its value.
     */
    private void updatePageState(boolean hasMoreData) {
        if (hasMoreData) {
            pageIndex++;
        } else {
            refreshView.setHasMoreData(false);
        }
    }

    private void appendNews(List<ConsultNewsItem> content) {
        if (content == null) {
            return;
        }
        // Page 1 replaces the list and later pages are appended. For example, a pull-down with 20
        // items clears the list and shows 20; if nextpage is true, pageIndex becomes 2 and the
        // next scroll adds page 2 below them.
        if (pageIndex == 1) {
            adapter.clearData();
        }
       	adapter.appendData(content);
    }

    private void requestDepartmentDetail(int departmentId) {
        request = CTMediaCloudRequest.getInstance().requestConsultGovernmentDetail(departmentId + "", pageIndex, pageSize,ConsultTwoDepartmentDetailEntity.class,
                new CmsSubscriber<ConsultTwoDepartmentDetailEntity>(this) {
                    @Override
                    public void onSuccess(ConsultTwoDepartmentDetailEntity result) {
                        // The refresh time is saved even when the answer turns out to be empty.
                        loadingView.finishLoading();
                        finishRefresh(true);
                        // A null or empty answer shows the empty view and leaves pageIndex
                        // unchanged.
                        if (result == null || result.getAnswer() == null || result.getAnswer().size() == 0) {
                            loadingView.showEmptyView();
                            return;
                        }
                        List<NewBrokeItem> answer = result.getAnswer();

                        List<ConsultNewsItem> list = new ArrayList<>();
                        // Only title, thumb, status, published, content id and url are copied into
                        // each list item.
                        for (int i = 0; i < answer.size(); i++) {
                            ConsultNewsItem item = new ConsultNewsItem();
                            NewBrokeItem newBrokeItem = answer.get(i);
                            item.setTitle(newBrokeItem.getTitle());
                            item.setThumb(newBrokeItem.getThumb());
                            item.setStatus(newBrokeItem.getStatus());
                            item.setPublished(newBrokeItem.getPublished());
                            item.setContentid(newBrokeItem.getContentid());
                            item.setUrl(newBrokeItem.getUrl());
                            list.add(item);
                        }
                        appendNews(list);
                        // Must come after appendNews, because appendNews looks for pageIndex == 1
                        // to decide whether to clear.
                        updatePageState(result.isNextpage());
                    }

                    @Override
                    public void onFailure(String error) {
                        // A failure saves no time. The failed view it shows retries through the
                        // listener set in afterViewInit.
                        finishRefresh(false);
                        loadingView.showFailedView();
                    }
                });
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBases refreshView) {
        // Reset before the request so that the response replaces the list rather than adding to
        // it.
        pageIndex = 1;
        requestDepartmentDetail(departmentId);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBases refreshView) {
        // No reset, so this fetches the page left in pageIndex by the last successful response.
        requestDepartmentDetail(departmentId);
    }

    private void saveRefreshTime() {
        String refreshTime = TimerUtils.formatFreshDateTime(System.currentTimeMillis());
        // Stored in seconds, while the label is formatted from milliseconds.
        lastUpdateTime = System.currentTimeMillis() / 1000L;
        XmlUtils.getInstance(activity).saveKey(cacheKey, lastUpdateTime);
        refreshView.setLastUpdatedLabel(refreshTime);
    }

    /**
     * EventBus handler for login results. Failed logins and logins started from other sources are
     * ignored.
     */
    public void afterLogin(LoginAccountEntity event) {
        if (event.isSuccess) {
            LoginType source = event.loginType;
            // The ask page is opened only after a successful login that started from this page's
            // ask button.
            if (source == LoginType.ADDCONSULT) {
                openAskPage();
            }
        }
    }

    /**
     * Returns true at once for a logged-in user. Otherwise it opens login tagged with type, so the
     * result can be matched in afterLogin, and returns false.
     */
    protected boolean ensureLoggedIn(LoginType type) {
        if (AccountUtils.isLogin(this)) {
            return true;
        }
        ActivityUtils.startLoginActivity(activity, type);
        return false;
    }

    private void openAskPage() {
        // An empty or missing "askstatement" preference sends the user to the statement screen
        // first. Otherwise the question form opens directly. Both screens receive the department.
        String statement = XmlUtils.getInstance(activity).getKeyStringValue("askstatement","");
        Intent intent = new Intent();
        if (StringUtils.isEmpty(statement)) {
            intent.setClass(activity, AskStatementActivity.class);
        } else {
            intent.setClass(activity, AskQuestionActivity.class);
        }
        intent.putExtra("entity", department);
        startActivity(intent);
        AnimationUtil.setActivityAnimation(activity, 0);
    }

    @Override
    public void onItemClick(int position, View view) {
        // Does nothing while the adapter holds no data.
        if (adapter == null || adapter.getDataList() == null || adapter.getDataList().size() <= 0) {
            return;
        }
        ConsultNewsItem newsItem = adapter.getDataList().get(position);
        newsItem.setIsReaded(1);
        // The read-state key is "PLATFORM" followed by the content id, so id 123 gives
        // "PLATFORM123".
        String key = "PLATFORM" + newsItem.getContentid();
        ReadedNewsUtil.markItemReadedById(activity, view, key);
        LinkOpener.open(this, newsItem.getUrl(), newsItem.getTitle(), newsItem.getThumb());
    }
    /**
     * EventBus handler that closes this list whenever an EBBackToConsultEntity is posted.
     */
    public void backToConsult(EBBackToConsultEntity event) {
	finish();
    }
}
