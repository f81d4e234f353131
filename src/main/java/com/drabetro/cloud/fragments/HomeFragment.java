package com.drabetro.cloud.fragments;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter.AreaListAdapter;
import app.adapter.IndividuationListAdapter;
import app.adapter.ReadmeNewsAdapter;

import com.cj.yun.laohekou.R;
import com.cmstopcloud.librarys.views.refresh.RecyclerViewWithHeaderFooter;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.BaseFragment;
import com.drabetro.cloud.cjy.home.views.CjhHotsView;
import com.drabetro.cloud.cjy.home.views.CjhMenusView;
import com.drabetro.cloud.cjy.home.views.CjyNewsListView;
import com.drabetro.cloud.cjy.home.views.HomeSlideView;
import com.drabetro.cloud.cjy.home.views.HomeTopView;
import com.drabetro.cloud.cjy.view.OneLineThreeAdapter;
import com.drabetro.cloud.cjy.view.OneLineTwoView;
import com.drabetro.cloud.entities.IndividuationListEntity;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.entities.NewReadedItem;
import com.drabetro.cloud.entities.NewsItemEntity;
import com.drabetro.cloud.entities.SlideNewsEntity;
import com.drabetro.cloud.listener.OnSlideItemClickListener;
import com.drabetro.cloud.officialaccount.activity.PlatformMoreActivity;
import com.drabetro.cloud.views.DepartmentSlideView;
import com.drabetro.cloud.views.DepartmentView;
import com.drabetro.cloud.views.HorizontalShortModuleView;
import com.drabetro.cloud.views.HorizontalSpecialModuleView;
import com.drabetro.cloud.views.IconChannelModuleView;
import com.drabetro.cloud.views.LoadingView;
import com.drabetro.cloud.views.ModuleHeaderView;
import com.drabetro.cloud.views.OnePhotoView;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.OpenCmsClient;
import com.drabetro.ctmediacloud.base.CmsSubscriber;

import java.util.ArrayList;

import newsdb.ReadedNewsUtil;

/**
 * The home tab: the modules of a menu (argument "menuid", the home menu 1 without it) from
 * menu/modules, one under the other, each shown by the view made for its appstyle.
 */
public class HomeFragment extends BaseFragment {
    private LinearLayout modulesLayout;
    private LoadingView loadingView;
    private OpenCmsClient client;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView(View view) {
        modulesLayout = findView(R.id.modules_layout);
        loadingView = findView(R.id.loading_view);
        loadingView.setFailedClickListener(new LoadingView.OnFailedClickListener() {
            @Override
            public void onFailedClick() {
                loadModules();
            }
        });
    }

    @Override
    protected void afterViewInit() {
        loadModules();
    }

    /**
     * This runs at the start and on a tap on the failed view. Each call replaces the stored
     * client, so only the latest request is cancelled in onDestroyView.
     */
    private void loadModules() {
        loadingView.startLoading();
        // Menu 1 is used when there are no arguments or no menuid.
        int menuId = getArguments() == null ? 1 : getArguments().getInt("menuid", 1);
        client = CTMediaCloudRequest.getInstance().requestMenuModules(menuId, NewsItemEntity.class,
                new CmsSubscriber<NewsItemEntity>(currentActivity) {
                    @Override
                    public void onSuccess(NewsItemEntity entity) {
                        // The layout is cleared first, so a reload does not stack a second copy of
                        // the modules.
                        modulesLayout.removeAllViews();
                        for (NewItem module : entity.getLists()) {
                            View view = createModuleView(module);
                            // Appstyles that have no view here are left out, not shown as blanks.
                            if (view != null) {
                                modulesLayout.addView(view);
                            }
                        }
                        loadingView.finishLoading();
                    }

                    @Override
                    public void onFailure(String message) {
                        // A tap on the failed view calls loadModules again (see initView).
                        loadingView.showFailedView();
                    }
                });
    }

    /**
     * Returns the view for the module's appstyle, or null for an appstyle this screen does not
     * show. String.valueOf turns a null appstyle into "null", which falls to default; a switch on
     * a null string would throw instead.
     */
    private View createModuleView(final NewItem item) {
        switch (String.valueOf(item.getAppstyle())) {
            case "slide":
                final SlideNewsEntity slide = new SlideNewsEntity();
                slide.setLists(item.getContents());
                // as the ask tab's slide show: two seconds a slide
                slide.setQtime(2f);
                HomeSlideView slideView = new HomeSlideView(currentActivity);
                // A tap opens the detail with the whole slide list and the tapped position.
                slideView.setSingleTouchListener(new OnSlideItemClickListener() {
                    @Override
                    public void onSlideItemClick(int position) {
                        ActivityUtils.startNewsDetailActivity(currentActivity, position, slide.getLists());
                    }
                });
                slideView.bindSlideData(slide);
                return slideView;
            case "top":
                HomeTopView topView = new HomeTopView(currentActivity);
                topView.bindNewsItem(item);
                return topView;
            case "hots":
                // This view takes no data from the module.
                return new CjhHotsView(currentActivity);
            case "service":
                CjhMenusView menusView = new CjhMenusView(currentActivity);
                menusView.bindItems(item);
                return menusView;
            case "channel":
                IconChannelModuleView channelView = new IconChannelModuleView(currentActivity);
                channelView.setData(item);
                return channelView;
            case "news":
            case "verticallist":
                CjyNewsListView newsView = new CjyNewsListView(currentActivity);
                newsView.bindNews(item);
                return newsView;
            case "videolist":
                HorizontalShortModuleView shortView = new HorizontalShortModuleView(currentActivity);
                shortView.setData(item);
                return shortView;
            case "bignews":
                HorizontalSpecialModuleView specialView = new HorizontalSpecialModuleView(currentActivity);
                specialView.setData(item, item.getSlidertype());
                return specialView;
            case "report":
            case "ctmediahorizontal":
                ModuleHeaderView headerView = new ModuleHeaderView(currentActivity);
                headerView.setData(item);
                return headerView;
            case "department":
                // The module must hold at least one department type. Only the first one is shown.
                DepartmentView departmentView = new DepartmentView(currentActivity, null);
                departmentView.setEntity(item.getDepartmentTypes().get(0));
                return departmentView;
            case "departmentslide":
                DepartmentSlideView departmentSlideView = new DepartmentSlideView(currentActivity);
                departmentSlideView.setDepartmentData(item);
                return departmentSlideView;
            case "onephoto":
                OnePhotoView photoView = new OnePhotoView(currentActivity);
                photoView.setData(item);
                return photoView;
            case "onelinetwo":
                OneLineTwoView twoView = new OneLineTwoView(currentActivity);
                twoView.bindData(item);
                twoView.setIsHeaderShow(item);
                return twoView;
            case "onelinethree":
                // The two-per-line view is made three-per-line by overriding its column count and
                // its adapter. After that it binds like the onelinetwo case.
                OneLineTwoView threeView = new OneLineTwoView(currentActivity) {
                    @Override
                    public int getNumColumns() {
                        return 3;
                    }

                    @Override
                    public AreaListAdapter<NewItem> getAdapter() {
                        return new OneLineThreeAdapter();
                    }
                };
                threeView.bindData(item);
                threeView.setIsHeaderShow(item);
                return threeView;
            case "readme":
                // The ids of the news already read, handed to the adapter together with the
                // module's menu id.
                ArrayList<String> readIds = new ArrayList<>();
                for (NewReadedItem readed : ReadedNewsUtil.getReadedList(currentActivity)) {
                    readIds.add(readed.getContentid());
                }
                RecyclerViewWithHeaderFooter readmeView = new RecyclerViewWithHeaderFooter(currentActivity);
                readmeView.setLayoutManager(new LinearLayoutManager(currentActivity));
                ReadmeNewsAdapter readmeAdapter = new ReadmeNewsAdapter(currentActivity, item.getTitle());
                readmeAdapter.setReadParams(readIds, item.getMenuid());
                readmeAdapter.appendData(item.getReadmes());
                readmeView.setAdapter(readmeAdapter);
                return readmeView;
            case "individuation":
                // Rows go into a plain vertical layout instead of a list view, because the module
                // sits among the others in modulesLayout.
                LinearLayout rowsView = new LinearLayout(currentActivity);
                rowsView.setOrientation(LinearLayout.VERTICAL);
                IndividuationListAdapter rowsAdapter = new IndividuationListAdapter(currentActivity);
                rowsAdapter.setItems(currentActivity, item.getIndividuations());
                rowsAdapter.setClickListener(new IndividuationListAdapter.ItemClickListener() {
                    /**
                     * A service or a news item opens its page, an official-account card or its
                     * follow icon opens the list of the accounts.
                     */
                    @Override
                    public void onItemClicked(int type, View view, int parentPosition, int childPosition, boolean isFollow) {
                        // Type 3 opens the account list whatever the row. Type 1 uses the row's
                        // services and any other type its news, indexed by childPosition.
                        IndividuationListEntity row = item.getIndividuations().get(parentPosition);
                        if (type == 3) {
                            startActivity(new Intent(currentActivity, PlatformMoreActivity.class));
                        } else {
                            ActivityUtils.startNewsDetailActivity(currentActivity, (type == 1 ? row.getService() : row.getLists()).get(childPosition));
                        }
                    }
                });
                // getView gets no view to reuse, so every row is built once, here. Items set on
                // the adapter later would not appear.
                for (int i = 0; i < rowsAdapter.getCount(); i++) {
                    rowsView.addView(rowsAdapter.getView(i, null, rowsView));
                }
                return rowsView;
            default:
                return null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the latest menu request together with the view.
        cancelApiRequest(client);
    }
}
