/*
 * Shows a header and a sideways-scrolling list of content items, and opens the news detail screen
 * at the tapped index. setData passes the adapter its alignment value and copies the parent's menu
 * ids into each child item. It then fills the header and bottom line before attaching the adapter
 * with the contents.
 */
package com.drabetro.cloud.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.HorizontalSpecialAdapter;
import app.adapter.SlideItemListenerHolder;

import com.cj.yun.laohekou.R;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.entities.NewItem;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
public class HorizontalSpecialModuleView extends LinearLayout implements SlideItemListenerHolder.ItemClickListener, View.OnClickListener {

    private RecyclerView recyclerView;
    private HorizontalSpecialAdapter adapter;
    /**
     * Last item passed to setData, stored by propagateMenuInfo.
     */
    private NewItem item;
    private View bottomLine;
    private ModuleHeaderView header;

    public HorizontalSpecialModuleView(Context context) {
        this(context, null);
    }

    public HorizontalSpecialModuleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalSpecialModuleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    private void initView(Context context) {
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_horizontal_special_layout, this);
        setBackgroundColor(Color.WHITE);
        header = findViewById(R.id.module_header);
        bottomLine = findViewById(R.id.bottom_line);
        recyclerView = findViewById(R.id.horiziontal_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        adapter = new HorizontalSpecialAdapter(context);
        adapter.setOnItemClickListener(this);
    }


    @Override
    public void onItemClick(View v, int position) {
         // Gives the detail screen the tapped index together with the adapter's full list.
         ActivityUtils.startNewsDetailActivity(getContext(), position, adapter.getItems());
    }

    /**
     * gravity is forwarded unchanged to the adapter as its position setting. Menu ids are copied
     * before the contents reach the adapter, so each child already carries them when shown or
     * clicked.
     */
    public void setData(NewItem item, int gravity) {
        adapter.setPosition(gravity);
        propagateMenuInfo(item);
        header.setData(item);
        bottomLine.setVisibility(item.isBottomVisible() ? VISIBLE : GONE);
        adapter.setData(item.getContents());
        recyclerView.setAdapter(adapter);
    }

    /**
     * Copies the parent's menu id and root menu id onto each child content item, changing those
     * objects in place. Null or empty contents skip the copy, but the item is still stored.
     */
    private void propagateMenuInfo(NewItem item) {
        this.item = item;
        if (item.getContents() == null || item.getContents().size() == 0) {
            return;
        }
        List<NewItem> contents = item.getContents();
        for (NewItem content : contents) {
            content.setMenuid(item.getMenuid());
            content.setRootMenuId(item.getRootMenuId());
        }
    }


    public void smoothScroll(int dx, int dy) {
        recyclerView.smoothScrollBy(dx, dy);
    }



    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // Only instrumentation runs on a click; no action is taken.
        NBSActionInstrumentation.onClickEventExit();
    }
}
