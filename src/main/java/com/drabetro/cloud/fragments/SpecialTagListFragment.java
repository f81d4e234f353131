package com.drabetro.cloud.fragments;

import android.view.View;
import android.view.ViewGroup;

import app.adapter.NewsListAdapter;

import com.cj.yun.laohekou.R;
import com.cmstopcloud.librarys.views.refresh.BaseRecyclerAdapter;
import com.cmstopcloud.librarys.views.refresh.RecyclerViewWithHeaderFooter;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.BaseFragment;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.entities.SpecialItemListEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The news of one tag of a topic (argument "tagid"), page by page as the topic page hands them on;
 * a tap opens the news detail. The topic page loads page getPageIndex() next.
 */
public class SpecialTagListFragment extends BaseFragment implements BaseRecyclerAdapter.OnItemClickListener {
    /**
     * This list is kept apart from the adapter, so pages that arrive before the view exists are
     * shown once the view is made.
     */
    private final List<NewItem> items = new ArrayList<>();
    private NewsListAdapter adapter;
    private int pageIndex = 1;
    private boolean hasMore;

    @Override
    protected int getLayoutId() {
        return R.layout.special_tag_list_fragment;
    }

    @Override
    protected void initView(View view) {
        RecyclerViewWithHeaderFooter listView = new RecyclerViewWithHeaderFooter(currentActivity);
        ((ViewGroup) view).addView(listView);
        adapter = new NewsListAdapter(currentActivity, listView);
        adapter.setOnItemClickListener(this);
        listView.setAdapter(adapter);
        adapter.appendData(items);
    }

    public void setFirstPageData(SpecialItemListEntity entity) {
        updateData(entity, 1);
    }

    /** Shows the page of this tag's news that the topic's answer holds: page 1 replaces the list. */
    public void updateData(SpecialItemListEntity entity, int page) {
        for (SpecialItemListEntity.TagListEntity data : entity.getList()) {
            // Only the entry for this fragment's tag that has a list is used. An answer without
            // such an entry changes nothing.
            if (data.getTagid().equals(getArguments().getString("tagid")) && data.lists != null) {
                show(data, page);
            }
        }
    }

    private void show(SpecialItemListEntity.TagListEntity data, int page) {
        if (page == 1) {
            items.clear();
        }
        items.addAll(data.lists);
        hasMore = data.nextpage;
        // The next page is always one after the page just shown: after page 3 it is 4.
        pageIndex = page + 1;
        if (adapter != null) {
            // The adapter is refilled from items, so it always holds every page shown so far.
            adapter.clearData();
            adapter.appendData(items);
        }
    }

    public boolean hasMore() {
        return hasMore;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    @Override
    public void onItemClick(int position, View view) {
        ActivityUtils.startNewsDetailActivity(currentActivity, position, adapter.getDataList());
    }
}
