/*
 * Shows a special-topic page: a header with slide news and tabs sits above a ViewPager of per-tag
 * fragments, fed by paged list requests keyed by the entity's content and site IDs and the
 * selected tag. The first successful response binds the header, builds the tabs and hands the data
 * to the first tab's fragment. Later responses go to the current SpecialTagListFragment as further
 * pages. Pull-to-refresh, load-more and tab selection all funnel into requestSpecialData, whose
 * shared loading flag allows one request at a time. initData must run before any request, because
 * it reads the entity and registers for the ask-submitted event that onDestroy unregisters.
 */
package com.drabetro.cloud.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Keep;
import androidx.viewpager.widget.ViewPager;

import app.lornerio.ui.AskDetailFragment;
import app.lornerio.ui.AskFormFragment;
import app.cloud.modules.listeners.SlideNewsListener;
import app.cloud.modules.special.adapters.SpecialPagerAdapter;

import com.cj.yun.laohekou.R;
import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.BaseFragment;
import com.drabetro.cloud.cjy.entity.EBAskEntity;
import com.drabetro.cloud.cjy.fragment.ContainerFragment;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.entities.SlideNewsEntity;
import com.drabetro.cloud.entities.SpecialItemListEntity;
import com.drabetro.cloud.listener.LoginType;
import com.drabetro.cloud.views.BaseSlideNewsView;
import com.drabetro.cloud.views.FiveSlideNewsView;
import com.drabetro.cloud.views.LoadingView;
import com.drabetro.cloud.views.SlideViewPager;
import com.drabetro.cloud.views.SpecialHeaderView;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import de.greenrobot.event.EventBus;

import java.util.List;

@NBSInstrumented
public class CjyNewsSpecialFragment extends BaseFragment implements ViewPager.OnPageChangeListener, SpecialHeaderView.HeaderListener,
        SlideNewsListener, com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener {

    /**
     * Item this page was opened for, read from the "entity" argument. Every request uses its
     * content and site IDs, so requests rely on that argument being present.
     */
    protected NewItem newItem;
    private LoadingView loadingView;
    private SlideViewPager viewPager;
    protected SpecialPagerAdapter pagerAdapter;
    private SpecialHeaderView headerView;
    private SmartRefreshLayout refreshLayout;

    protected List<SpecialItemListEntity.TagListEntity> tagList;
    /**
     * Null until the first non-empty response. renderSpecialList uses null to tell the first load
     * apart from later pages.
     */
    protected BaseFragment currentFragment;
    /**
     * Tag sent with each request: null on the first request, then the first tab's tag, then
     * whichever tab selectTab picks.
     */
    protected String currentTagId;
    protected int currentTabIndex;

    /**
     * Whether the current list fragment reports more pages; after each render it decides whether
     * load-more is enabled.
     */
    private boolean hasMoreData;
    /**
     * Page of the most recently sent request, handed to updateData when a later response arrives.
     */
    protected int currentPage;

    public BaseFragment getCurrentFragment() {
        return currentFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.cjy_fragment_special;
    }

    @Override
    protected void initData(Bundle bundle) {
        Bundle data = getArguments();
        if (data != null) {
            newItem = (NewItem) data.getSerializable("entity");
        }
        // The string names afterAskSubmitSuccess as the handler for EBAskEntity events; onDestroy
        // removes the registration.
        EventBus.getDefault().register(this, "afterAskSubmitSuccess", EBAskEntity.class);
    }

    @Override
    protected void initView(View view) {
        viewPager = findView(R.id.viewPager);
        viewPager.setScanScroll(false);
        viewPager.addOnPageChangeListener(this);
        pagerAdapter = new SpecialPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        loadingView = findView(R.id.loadingView);
        loadingView.setFailedClickListener(new LoadingView.OnFailedClickListener() {
            @Override
            public void onFailedClick() {
                // Clears the failed view and retries the first page with the spinner shown.
                loadingView.finishLoading();
                requestSpecialData(true, 1);
            }
        });
        headerView = findView(R.id.specialHeaderView);
        refreshLayout = findView(R.id.smartRefreshLayout);
        // Load-more starts enabled, but renderSpecialList and selectTab switch it per tab.
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshLoadMoreListener(this);
    }

    @Override
    protected void afterViewInit() {
        //请求Special数据
        requestSpecialData(true, 1);
    }

    @Override
    public BaseSlideNewsView createSlideNewsView() {
        return new FiveSlideNewsView(currentActivity);
    }

    @Override
    public void onSlideShow() {
        headerView.onSlideShow();
    }

    @Override
    public void onSlideHide() {
        headerView.onSlideHide();
    }

    @Override
    public void onSlideItemClick(int position) {
        SlideNewsEntity slideNewsEntity = headerView.getSlideNewsEntity();
        // Clicks that arrive before the slide data exists, or while its list is empty, are
        // ignored.
        if (slideNewsEntity != null && slideNewsEntity.getLists() != null && slideNewsEntity.getLists().size() > 0) {
            ActivityUtils.startNewsDetailActivity(currentActivity, slideNewsEntity.getLists().get(position));
        }
    }


    @Override
    public void onHeaderDetached() {
        headerView.onHeaderDetached();
    }

    protected void renderSpecialList(SpecialItemListEntity entity) {
        if (currentFragment == null) {//首次列表更新

            headerView.bindData(entity, newItem, this);
            headerView.setCategoryList(false);

            //刷新Adapter
            tagList = entity.getList();
            pagerAdapter.setTagList(currentActivity, tagList, newItem);

            // A null or empty tag list leaves currentFragment null, so the next response is again
            // treated as a first load. In that case hasMoreData keeps its previous value, which is
            // false at first, so load-more stays off.
            if (tagList != null && tagList.size() > 0) {
                currentFragment = pagerAdapter.getFragment(0);
                if (currentFragment instanceof SpecialTagListFragment) {
                    ((SpecialTagListFragment) currentFragment).setFirstPageData(entity);
                    hasMoreData = ((SpecialTagListFragment) currentFragment).hasMore();
                }
                currentTagId = tagList.get(0).getTagid();
            }
        } else if (currentFragment instanceof SpecialTagListFragment) {//非首次，加载更多
            ((SpecialTagListFragment) currentFragment).updateData(entity, currentPage);
            hasMoreData = ((SpecialTagListFragment) currentFragment).hasMore();
        }
        // Runs on both branches, so load-more follows what the list fragment reported. If the
        // current fragment is not a list fragment, hasMoreData keeps its previous value.
        refreshLayout.setEnableLoadMore(hasMoreData);
    }

    protected void requestSpecialData(final boolean showLoading, final int page) {
        // A request already in flight blocks new ones, so a refresh and a load-more cannot race.
        // The loading flag is set even when no spinner is shown, and cleared by every answer.
        if (loadingView.isLoading()) return;
        // Recorded before the call so that a later response is filed under the page that was asked
        // for.
        currentPage = page;
        if (showLoading) {
            loadingView.startLoading();
        } else {
            loadingView.setIsLoading(true);
        }
        CTMediaCloudRequest.getInstance().requestSpecialListData3(newItem.getContentid(),
                newItem.getSiteid(), currentTagId, page, SpecialItemListEntity.class,
                new CmsSubscriber<SpecialItemListEntity>(currentActivity) {

                    @Override
                    public void onSuccess(SpecialItemListEntity specialItemListEntity) {
                        // Both the refresh and the load-more animations are stopped on every
                        // answer, since either gesture may have started the request.
                        finishRefreshing();
                        loadingView.setIsLoading(false);
                        if (specialItemListEntity != null && (specialItemListEntity.getToparea() != null || (specialItemListEntity.getList() != null && specialItemListEntity.getList().size() != 0))) {//字段过滤，有其中一个字段有数据则展示该页面
                            loadingView.finishLoading();
                            renderSpecialList(specialItemListEntity);
                        } else {
                            // A response with neither a top area nor list items shows the empty
                            // view only for spinner loads; a silent refresh or load-more keeps
                            // what is already displayed.
                            if (showLoading) {
                                loadingView.showEmptyView();
                            }
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        finishRefreshing();
                        loadingView.setIsLoading(false);
                        // Failed silent refreshes and load-mores leave the current content in
                        // place; only spinner loads show the failed view with its retry.
                        if (showLoading) {
                            loadingView.showFailedView();
                        }
                    }
                });
    }

    protected void finishRefreshing() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        // Refresh always asks for page 1 of the current tag, without the spinner.
        requestSpecialData(false, 1);
    }

    @Override
    public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        // Only list fragments page, and the page number comes from the fragment's getPageIndex
        // rather than from currentPage.
        if (currentFragment instanceof SpecialTagListFragment) {
            requestSpecialData(false, ((SpecialTagListFragment) currentFragment).getPageIndex());
        }
    }

    @Override
    public void onClick(View view) {
        // Only instrumentation hooks run here; the click has no other effect.
        NBSActionInstrumentation.onClickEventEnter(view, this);
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Only instrumentation hooks run here; page changes are driven by selectTab, not by this
        // callback.
        NBSActionInstrumentation.onPageSelectedEnter(position, this);
        NBSActionInstrumentation.onPageSelectedExit();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void selectTab(int position) {
        // A category entry only switches the header to its category list and leaves the current
        // tab, fragment and tag as they are.
        if (headerView.isCategoryItem(position)) {//分类列表点击
            headerView.setCategoryList(true);
        } else if (currentTabIndex != position) {//tab页面
            currentTabIndex = position;
            currentTagId = tagList.get(position).getTagid();
            currentFragment = pagerAdapter.getFragment(position);
            viewPager.setCurrentItem(position);
            headerView.setSelectedTab(position);
            if (currentFragment instanceof SpecialTagListFragment) {
                // A list fragment still at page index 1 is loaded through autoRefresh, whose
                // onRefresh requests page 1 with the new currentTagId set above.
                if (((SpecialTagListFragment) currentFragment).getPageIndex() == 1) {
                    refreshLayout.autoRefresh();
                }
                // Load-more is turned on for list tabs regardless of hasMoreData, until the next
                // render sets it from the fragment's hasMore.
                refreshLayout.setEnableLoadMore(true);
            } else {
                if (currentFragment instanceof AskFormFragment || currentFragment instanceof ContainerFragment || currentFragment instanceof AskDetailFragment) {
                    // When the user is logged out, the tab still switches and the login activity
                    // is started as well.
                    if (!AccountUtils.isLogin(currentActivity)) {
                        ActivityUtils.startLoginActivity(currentActivity, LoginType.LOGIN);
                    }
                }
                refreshLayout.setEnableLoadMore(false);
            }
        }
    }

    @Override
    public BaseFragment getOwnerFragment() {
        return this;
    }

    @Keep
    public void afterAskSubmitSuccess(EBAskEntity event) {
        //更新为第一页
        selectTab(0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters after the base teardown, so the ask-submitted event no longer reaches this
        // fragment.
        EventBus.getDefault().unregister(this);
    }
}
