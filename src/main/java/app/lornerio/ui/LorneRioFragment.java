/*
 * Shows a pull-to-refresh list of consult items, topped by header views (a search bar, a slide
 * carousel and an eight-tile category grid) that are built the first time either the start-data
 * request or the first list page succeeds. afterViewInit starts the list refresh and the menu
 * request together, and the two answers can arrive in either order, so both check slideNewsView
 * before building the headers. Paging state (pageIndex, hasNextPage) is shared between the
 * pull-down handler, the scroll-load handler and the list callbacks. Grid taps are dispatched by
 * position, so onItemClick depends on the exact order in which buildCategories fills
 * categoryEntities.
 */
package app.lornerio.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import app.base.modules.ask.adapters.ConsultNewsAdapter;

import com.cj.yun.laohekou.R;
import com.drabetro.cloud.askpoliticsaccount.activities.AskQuestionActivity;
import com.drabetro.cloud.askpoliticsaccount.activities.AskRankActivity;
import com.drabetro.cloud.askpoliticsaccount.activities.AskStatementActivity;
import com.drabetro.cloud.askpoliticsaccount.activities.MyAskActivity;
import com.drabetro.cloud.askpoliticsaccount.activities.NewDepartmentListActivity;
import com.drabetro.cloud.askpoliticsaccount.activities.ThreeCommonActivity;
import com.drabetro.cloud.askpoliticsaccount.entity.AskCategoryEntity;
import com.drabetro.cloud.askpoliticsaccount.view.AskSlideView;
import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.BaseFragment;
import com.drabetro.cloud.consult.entity.ConsultListDataEntity;
import com.drabetro.cloud.consult.entity.ConsultNewsItem;
import com.drabetro.cloud.entities.ConsultStartDataEntity;
import com.drabetro.cloud.entities.MenuChildEntity;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.entities.NewsItemEntity;
import com.drabetro.cloud.entities.SlideNewsEntity;
import com.drabetro.cloud.listener.LoginType;
import com.drabetro.cloud.listener.OnSlideItemClickListener;
import com.drabetro.cloud.politics.entity.PoliticsMenuData;
import com.drabetro.cloud.views.BaseSlideNewsView;
import com.drabetro.cloud.views.LoadingView;
import com.drabetro.cloud.views.ScrollViewGridView;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.OpenCmsClient;
import com.drabetro.ctmediacloud.base.CmsBackgroundSubscriber;
import com.cmstopcloud.librarys.utils.AnimationUtil;
import com.cmstopcloud.librarys.utils.StringUtils;
import com.cmstopcloud.librarys.utils.TimerUtils;
import com.cmstopcloud.librarys.utils.ToastUtils;
import com.cmstopcloud.librarys.utils.XmlUtils;
import com.cmstopcloud.librarys.views.refresh.PullToRefreshBases;
import com.cmstopcloud.librarys.views.refresh.PullToRefreshRecyclerView;
import com.cmstopcloud.librarys.views.refresh.RecyclerViewWithHeaderFooter;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.zt.player.RecyclerViewVideoOnScrollListener;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class LorneRioFragment extends BaseFragment implements PullToRefreshBases.OnRefreshListener,
		com.cmstopcloud.librarys.views.refresh.RecyclerBaseAdapter.OnRecyclerItemClickListener,AdapterView.OnItemClickListener, OnSlideItemClickListener{
	private PullToRefreshRecyclerView pullRefreshView;
	private RecyclerViewWithHeaderFooter recyclerView;
	private ConsultNewsAdapter adapter;
	private LoadingView loadingView;
	private ScrollViewGridView categoryGrid;
	private app.base.modules.ask.adapters.AskCategoryAdapter categoryAdapter;
	protected BaseSlideNewsView slideNewsView;

	private String menuId;
	private MenuChildEntity menuEntity;
	private OpenCmsClient requestClient;
	/**
	 * Stored in seconds since the epoch: updateRefreshTime divides milliseconds by 1000, and
	 * afterViewInit multiplies by 1000 again to format the label.
	 */
	private long lastUpdateTime = 0;
	private boolean hasNextPage;
	
	/**
	 * One-based page to request next. It goes up only after a successful page that reports more
	 * data, and it returns to 1 on every pull-down; callbacks use the value 1 to decide whether to
	 * clear the list and whether to show the empty or failed view.
	 */
	private int pageIndex = 1;
	private int pageSize = 20;
	private int consultType = 0;
	private String orderType = "1";
	private int sourceType = 0;
	/**
	 * Order matters: index 0 to 7 is the grid position that onItemClick switches on, so inserting
	 * or reordering entries here shifts every tap target.
	 */
	private List<AskCategoryEntity> categoryEntities = new ArrayList<AskCategoryEntity>();

	@Override
	protected int getLayoutId() {
		return R.layout.ask_politics_fragment;
	}
	
	@Override
	protected void initView(View view) {
		loadingView = findView(R.id.ask_politics_loading_view);
		loadingView.setLoadingViewBackgroundColor(getResources().getColor(R.color.color_ffffff));
		loadingView.setFailedClickListener(new LoadingView.OnFailedClickListener() {
			@Override
			public void onFailedClick() {
				loadingView.finishLoading();
				// With this fragment registered as the refresh listener, the list request itself
				// runs from onPullDownToRefresh, which resets to page 1.
				pullRefreshView.doPullRefreshing(true, 50);
				// A failed menu request is sent again, so the headers and categories come too.
				if (categoryEntities.isEmpty()) {
					loadMenuData();
				}
			}
		});

		pullRefreshView = findView(R.id.ask_politics);
		pullRefreshView.setFooterBackgroundColor(getResources().getColor(R.color.color_ffffff));
		recyclerView = pullRefreshView.getRefreshableView();
		// Pull-up loading is off and scroll loading is on, so later pages are requested when the
		// list is scrolled to its end, through onPullUpToRefresh.
		pullRefreshView.setPullLoadEnabled(false);
		pullRefreshView.setScrollLoadEnabled(true);
		pullRefreshView.setOnRefreshListener(this);
		pullRefreshView.setOnScrollListener(new RecyclerViewVideoOnScrollListener(recyclerView, imageLoader, true, true));

		adapter = new ConsultNewsAdapter(currentActivity);
		adapter.setOnItemClickListener(this);
		recyclerView.setAdapter(adapter);

		findView(R.id.pull_to_refresh_header_content).setBackgroundColor(getResources().getColor(R.color.color_f4f4f4));
		findView(R.id.pull_to_load_footer_content).setBackgroundColor(getResources().getColor(R.color.color_f4f4f4));
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		Bundle bundle = getArguments();
		// When no entity is passed, menuId stays null and later serves as the preference key for
		// the update time, and the department list receives a null extra.
		menuEntity = (MenuChildEntity) bundle.getSerializable("entity");
		if (menuEntity != null) {
			menuId = String.valueOf(menuEntity.getMenuid());
		}
	}

	@Override
	protected void afterViewInit() {
		// Reads the last refresh time saved for this menu, defaulting to 0 when none has been
		// saved yet.
		lastUpdateTime = XmlUtils.getInstance(currentActivity).getKeyLongValue(menuId,
				0);
		if (pullRefreshView != null) {
			String updataTime = TimerUtils.formatFreshDateTime(lastUpdateTime * 1000);
			pullRefreshView.setLastUpdatedLabel(updataTime);
		}
        //首次加载时，同时请求菜单数据和第一页新闻
		pullRefreshView.doPullRefreshing(true, 50);
		loadMenuData();
	}

	private void buildCategories(PoliticsMenuData data) {
		categoryEntities.clear();

		AskCategoryEntity askCategory = new AskCategoryEntity();
		askCategory.name = "我要问政";
		askCategory.url = R.drawable._s_icon_wywz;
		categoryEntities.add(askCategory);

		AskCategoryEntity departmentsCategory = new AskCategoryEntity();
		departmentsCategory.name = "部门列表";
		departmentsCategory.url = R.drawable._s_icon_bmlb;
		categoryEntities.add(departmentsCategory);

		AskCategoryEntity satisfactionRankCategory = new AskCategoryEntity();
		satisfactionRankCategory.name = "满意度排行";
		satisfactionRankCategory.url = R.drawable._s_icon_mydph;
		categoryEntities.add(satisfactionRankCategory);

		AskCategoryEntity replyRateRankCategory = new AskCategoryEntity();
		replyRateRankCategory.name = "回复率排行";
		replyRateRankCategory.url = R.drawable._s_icon_hflph;
		categoryEntities.add(replyRateRankCategory);

		// The server entry is used only for its list id; its name is always overwritten with the
		// fixed label. When the entry is missing, an empty entity still yields a tile, so the grid
		// always has eight items.
		MenuChildEntity newsEntity = data != null && data.getNews() != null ? data.getNews() : new MenuChildEntity();
		newsEntity.setList_name("问政新闻");
		AskCategoryEntity newsCategory = new AskCategoryEntity();
		newsCategory.name = newsEntity.getList_name();
		newsCategory.url = R.drawable._s_icon_wzxw;
		newsCategory.contentid = newsEntity.getList_id();
		categoryEntities.add(newsCategory);

		MenuChildEntity reportEntity = data != null && data.getReport() != null ? data.getReport() : new MenuChildEntity();
		reportEntity.setList_name("问政报告");
		AskCategoryEntity reportCategory = new AskCategoryEntity();
		reportCategory.name = reportEntity.getList_name();
		reportCategory.url = R.drawable._s_con_wzbg;
		reportCategory.contentid = reportEntity.getList_id();
		categoryEntities.add(reportCategory);

		MenuChildEntity replyEntity = data != null && data.getReply() != null ? data.getReply() : new MenuChildEntity();
		replyEntity.setList_name("每周回复");
		AskCategoryEntity weeklyReplyCategory = new AskCategoryEntity();
		weeklyReplyCategory.name = replyEntity.getList_name();
		weeklyReplyCategory.url = R.drawable._s_icon_mrhf;
		weeklyReplyCategory.contentid = replyEntity.getList_id();
		categoryEntities.add(weeklyReplyCategory);

		AskCategoryEntity myAskCategory = new AskCategoryEntity();
		myAskCategory.name = "我的问政";
		myAskCategory.url = R.drawable._s_icon_gdly;
		categoryEntities.add(myAskCategory);

		// categoryAdapter is created in initHeaderViews, so this must run after the headers exist;
		// loadMenuData ensures that order.
		categoryAdapter.setItems(currentActivity, categoryEntities);
	}

	/**
     * 加载首页菜单列表
     */
    private void loadMenuData() {
        app.base.modules.consult.api.ConsultApiHelper.requestStartData(currentActivity, new CmsBackgroundSubscriber<ConsultStartDataEntity>(currentActivity) {
            @Override
            public void onSuccess(ConsultStartDataEntity entity) {
                // A null answer leaves the headers and categories unbuilt; the first list page can
                // still build the headers, but the grid stays empty.
                if (entity == null) {
                    return;
                }
                //问政分类
                PoliticsMenuData menuData = entity.getMenudata();

                // Headers are added once, by this answer or by an earlier first list page.
                if (slideNewsView == null) {
                    initHeaderViews();
                }
                buildCategories(menuData);
            }

            @Override
            public void onFailure(String errorMsg) {
                // After this, the retry handler requests the menu again only while no categories
                // have been built.
                loadingView.showFailedView();
            }
        });
    }

	private void initHeaderViews() {
		// Headers are added in this order: search bar, slides, category grid, and they appear in
		// that order above the list.
		View searchView = LayoutInflater.from(currentActivity).inflate(R.layout.ask_search_view_five, null);
		recyclerView.addHeaderView(searchView);

		// 幻灯片
		slideNewsView = new AskSlideView(currentActivity);
		// 滚动图片
		slideNewsView.setSingleTouchListener(this);
		LinearLayout slideFrame = new LinearLayout(currentActivity);
		slideFrame.addView(slideNewsView);
		recyclerView.addHeaderView(slideFrame);

		View categoryHead = LayoutInflater.from(currentActivity).inflate(R.layout.ask_politics_head, null);
		categoryGrid = categoryHead.findViewById(R.id.ask_category_grid);
		categoryGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
		categoryGrid.setOnItemClickListener(this);
		categoryAdapter = new app.base.modules.ask.adapters.AskCategoryAdapter();
		categoryGrid.setAdapter(categoryAdapter);
		recyclerView.addHeaderView(categoryHead);

 	}

	/**
	 * 加载问政主列表
	 */
	private void loadConsultList() {
		// Each call overwrites requestClient, so onDestroy cancels only the most recent list
		// request.
		requestClient = CTMediaCloudRequest.getInstance().requestConsultMainList(consultType, orderType, pageSize, pageIndex,
				sourceType, ConsultListDataEntity.class, new CmsBackgroundSubscriber<ConsultListDataEntity>(currentActivity) {
					@Override
					public void onSuccess(ConsultListDataEntity entity) {
						loadingView.finishLoading();
						finishRefresh(true);

						// A page counts as empty only when flash, data and category lists are all
						// empty. For example, page 1 empty shows the empty view; page 3 empty just
						// stops further loading and keeps the items already shown.
						if (entity == null || (isEmptyList(entity.getFlash()) && isEmptyList(entity.getData())
								&& (entity.getCategoryEntities() == null || entity.getCategoryEntities().size() == 0))) {
							hasNextPage = false;
							pullRefreshView.setHasMoreData(false);
							if (pageIndex == 1) {
								loadingView.showEmptyView();
							}

							return;
						}
						List<ConsultNewsItem> consultNewItems = entity.getData();

						// Only the first page clears old items and rebuilds the carousel, so a
						// pull-down replaces the list while later pages append.
						if (pageIndex == 1) {
							adapter.clearData();
							// 添加滚动新闻
							if (entity.getFlash() != null) {
								// Each flash item is copied field by field into the NewItem type
								// the slide view takes; the item icon becomes the slide thumbnail.
								List<NewItem> slides = new ArrayList<>();
								for (ConsultNewsItem item : entity.getFlash()) {
									NewItem slide = new NewItem();
									slide.setTitle(item.getTitle());
									slide.setSiteid(item.getSiteid());
									slide.setThumb(item.getIcon());
									slide.setContentid(item.getContentid());
									slide.setUrl(item.getUrl());
									slide.setAppid(item.getAppid());
									slide.setAppstyle(item.getAppstyle());
									slide.setDirect_style(item.getDirect_style());
									slide.setType(item.getType());
									slide.setPoster_id(item.getPoster_id());
									slide.setMp(item.getMp());
									slides.add(slide);
								}
								SlideNewsEntity slideEntity = new SlideNewsEntity();
								slideEntity.setLists(slides);
								slideEntity.setQtime(2f);
								if (slideNewsView == null) {
									initHeaderViews();
								}
								slideNewsView.bindSlideData(slideEntity);
							}
						}

						// 当前页
						adapter.appendData(consultNewItems);

						// Trace: page 1 succeeds with nextpage true, so pageIndex becomes 2 and
						// the next scroll load asks for page 2; with nextpage false pageIndex
						// stays and the footer reports no more data.
						hasNextPage = entity.isNextpage();
						if (entity.isNextpage()) {
							pageIndex++;
						} else {
							pullRefreshView.setHasMoreData(false);
						}
					}

					@Override
					public void onFailure(String errorMsg) {
						// The update-time label is left unchanged on failure. pageIndex is not
						// advanced either, so the next attempt asks for the same page again.
						finishRefresh(false);

						if (pageIndex == 1) {
							loadingView.showFailedView();
							ToastUtils.show(getContext(), getString(R.string.load_fail));
						}
					}
				});
	}

	// 检查是否登录
	protected boolean checkLogin(LoginType type) {
		// When not logged in, this opens the login screen and returns false, so the caller skips
		// its action and the user must tap again after logging in.
		if (AccountUtils.isLogin(currentActivity))
			return true;
		ActivityUtils.startLoginActivity(currentActivity, type);
		return false;
	}
	
	@Override
	public void onPullDownToRefresh(PullToRefreshBases refreshView) {
		pageIndex = 1;
		loadConsultList();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBases refreshView) {
		if (hasNextPage) {
			loadConsultList();
		} else {
			// No request is sent here, so both refresh states are completed directly; otherwise
			// the loading footer would remain visible.
			pullRefreshView.onPullDownRefreshComplete();
			pullRefreshView.onPullUpRefreshComplete();
			pullRefreshView.setHasMoreData(false);
		}
	}

	@Override
	public void onSlideItemClick(int position) {
		// The slide is wrapped as a one-item list at position 0, so the detail screen opens just
		// that slide rather than the whole carousel.
		if (slideNewsView != null && slideNewsView.getSlideEntity() != null
				&& slideNewsView.getSlideEntity().getLists() != null && slideNewsView.getSlideEntity().getLists().size() != 0) {
			NewItem item = slideNewsView.getSlideEntity().getLists().get(position);
			NewsItemEntity entity = new NewsItemEntity();
			List<NewItem> newsList = new ArrayList<NewItem>();
			newsList.add(item);
			entity.setPosition(0);
			entity.setLists(newsList);

			Bundle bundle = new Bundle();
			bundle.putSerializable("entity", entity);
			ActivityUtils.startNewsDetailActivity(currentActivity, new Intent(), bundle, item, true);
		}
	}
	
	@Override
	public void onConsultItemClick(int position, View view) {
		// Ignores taps until the adapter holds data.
		if (adapter == null || adapter.getDataList() == null || adapter.getDataList().size() <= 0) {
			return;
		}
		
		ConsultNewsItem item = adapter.getDataList().get(position);
		// The item is marked read in memory and also through ReadedNewsUtil, using the content id
		// prefixed with "PLATFORM" as its key.
		item.setIsReaded(1);
		newsdb.ReadedNewsUtil.markItemReadedById(currentActivity, view, "PLATFORM" + item.getContentid());
		app.base.modules.link.LinkOpener.open(currentActivity, item.getUrl(), item.getTitle(), item.getThumb());
	}

	/**
	 * Both pull directions are completed because the same callback serves pull-down refresh and
	 * scroll loading.
	 */
	private void finishRefresh(boolean isRefreshTime) {
		pullRefreshView.onPullDownRefreshComplete();
		pullRefreshView.onPullUpRefreshComplete();
		if (isRefreshTime)
			updateRefreshTime();
	}
	
	/**
	 * Example: 1,700,000,000,123 ms is saved as 1,700,000,000 s, so the label rebuilt on the next
	 * start drops the milliseconds.
	 */
	private void updateRefreshTime() {
		// 下拉列表完成后 获得系统时间
		String updateText = TimerUtils.formatFreshDateTime(System.currentTimeMillis());
		lastUpdateTime = System.currentTimeMillis() / 1000;
		XmlUtils.getInstance(currentActivity).saveKey(menuId, lastUpdateTime);
		pullRefreshView.setLastUpdatedLabel(updateText);
	}
	
	private void openAskPage() {
		// An empty saved statement sends the user to the statement page first; any other value
		// goes straight to the question page.
		String askStatement = XmlUtils.getInstance(currentActivity).getKeyStringValue("askstatement", "");
		if (StringUtils.isEmpty(askStatement)) {
			Intent intent = new Intent(currentActivity, AskStatementActivity.class);
			startActivity(intent);
			AnimationUtil.setActivityAnimation(currentActivity, 0);
			return;
		}
		Intent intent = new Intent(currentActivity, AskQuestionActivity.class);
		startActivity(intent);
		AnimationUtil.setActivityAnimation(currentActivity, 0);
	}

	/**
	 * Treats null and zero-size lists the same, so callers need no separate null check.
	 */
	protected boolean isEmptyList(List<ConsultNewsItem> list) {
		if (list == null || list.size() == 0) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		
		// Only the list request is tracked; the start-data request from loadMenuData is not
		// cancelled here.
		cancelApiRequest(requestClient);
	}

	@Override
	public void onFragmentPause() {
		super.onFragmentPause();
		// The carousel exists only after the headers are built, hence the null check; pausing
		// stops the slides from cycling while the fragment is hidden.
		if (slideNewsView != null)
			slideNewsView.pauseSlide();
	}
	
	@Override
	public void onFragmentResume() {
		super.onFragmentResume();
		if (slideNewsView != null)
			slideNewsView.resumeSlide();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions 2 and 3 open the same rank screen and differ only by the title extra;
		// positions 4 to 6 share one list screen and also pass the content id taken from the menu
		// data.
		AskCategoryEntity categoryEntity = categoryEntities.get(position);
		switch (position) {
			case 0: // 我要问政
				if (checkLogin(LoginType.DEFAULT_TYPE)) {
					openAskPage();
				}
				break;
			case 1: // 部门列表
				Intent departmentsIntent = new Intent(currentActivity, NewDepartmentListActivity.class);
				departmentsIntent.putExtra("itemEntity", menuEntity);
				startActivity(departmentsIntent);
				AnimationUtil.setActivityAnimation(getContext(), 0);
				break;
			case 2:
			case 3:
				Intent rankIntent = new Intent(currentActivity, AskRankActivity.class);
				rankIntent.putExtra("tittle", categoryEntity.name);
				startActivity(rankIntent);
				AnimationUtil.setActivityAnimation(getContext(), 0);
				break;
			case 4:
			case 5:
			case 6:
				Intent listIntent = new Intent(currentActivity, ThreeCommonActivity.class);
				listIntent.putExtra("tittle", categoryEntity.name);
				listIntent.putExtra("contentid", categoryEntity.contentid);
				startActivity(listIntent);
				AnimationUtil.setActivityAnimation(getContext(), 0);
				break;
			case 7: // 我的问政
				if (checkLogin(LoginType.DEFAULT_TYPE)) {
					Intent myAskIntent = new Intent(currentActivity, MyAskActivity.class);
					startActivity(myAskIntent);
					AnimationUtil.setActivityAnimation(getContext(), 0);
				}
				break;
		}
	}
}
