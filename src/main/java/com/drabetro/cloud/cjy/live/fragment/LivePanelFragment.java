package com.drabetro.cloud.cjy.live.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cj.yun.laohekou.R;
import com.cmstopcloud.librarys.utils.ToastUtils;
import com.cmstopcloud.librarys.views.refresh.BaseRecyclerAdapter;
import com.cmstopcloud.librarys.views.refresh.RecyclerViewWithHeaderFooter.BaseViewHolder;
import com.drabetro.cloud.base.BaseFragment;
import com.drabetro.cloud.cjy.live.entity.LiveListEntity;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.ctmediacloud.OpenCmsClient;
import com.drabetro.ctmediacloud.base.CmsSubscriber;

/**
 * A panel of a live room (arguments "newItem", the room, and "title"): the title over a list of
 * the room's items loaded from the CMS, each row a name and a text.
 */
abstract class LivePanelFragment<T> extends BaseFragment {
    /**
     * Taken from the "newItem" argument; every request of the panel uses its contentid.
     */
    protected NewItem newItem;
    protected BaseRecyclerAdapter<T> adapter;
    /**
     * The latest request, cancelled in onDestroy.
     */
    protected OpenCmsClient request;

    protected abstract void loadData();

    protected abstract String nameOf(T item);

    protected abstract String textOf(T item);

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Requires the "newItem" argument.
        newItem = (NewItem) getArguments().getSerializable("newItem");
    }

    @Override
    protected void initView(View view) {
        ((TextView) findView(R.id.live_panel_title)).setText(getArguments().getString("title"));
        RecyclerView list = findView(R.id.live_panel_list);
        list.setLayoutManager(new LinearLayoutManager(currentActivity));
        // Every row uses live_panel_item; the subclass only says what name and text it shows.
        adapter = new BaseRecyclerAdapter<T>(currentActivity) {
            @Override
            public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
                return new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.live_panel_item, parent, false));
            }

            @Override
            public void onBindItemViewHolder(BaseViewHolder holder, int position) {
                ((TextView) holder.itemView.findViewById(R.id.live_item_name)).setText(nameOf(items.get(position)));
                ((TextView) holder.itemView.findViewById(R.id.live_item_text)).setText(textOf(items.get(position)));
            }
        };
        list.setAdapter(adapter);
    }

    @Override
    protected void afterViewInit() {
        // Loads once the views, and so the adapter, exist.
        loadData();
    }

    /** Answers of the panel's request: the items shown in place of the old ones, or why it failed. */
    protected <E extends LiveListEntity<T>> CmsSubscriber<E> showing() {
        return new CmsSubscriber<E>(currentActivity) {
            @Override
            public void onSuccess(E result) {
                // Cleared first, so a reload replaces the list instead of adding to it.
                adapter.clearData();
                adapter.appendData(result.lists);
            }

            @Override
            public void onFailure(String message) {
                ToastUtils.show(currentActivity, message);
            }
        };
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the latest request as the panel goes away.
        cancelApiRequest(request);
    }
}
