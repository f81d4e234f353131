/*
 * Shows a titled row of short videos that scrolls sideways, with an optional icon tag and top and
 * bottom divider lines controlled by the data. setData fills the header from a NewItem and gives
 * its video list to the adapter. A tapped video, or the more button, launches
 * HorizontalTikTokVideoActivity with the whole list and the starting index. onItemClick reads the
 * stored item, so setData has to run before any click.
 */
package com.drabetro.cloud.views;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.HorizontalShortAdapter;
import app.adapter.SlideItemListenerHolder;

import com.cj.yun.laohekou.R;
import com.drabetro.cloud.activities.HorizontalTikTokVideoActivity;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.utils.ImageDisplayUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.Serializable;

@NBSInstrumented
public class HorizontalShortModuleView extends LinearLayout implements SlideItemListenerHolder.ItemClickListener,  View.OnClickListener {

    private RecyclerView recyclerView;
    private HorizontalShortAdapter adapter;
    /**
     * NewItem last passed to setData; it supplies the video list and the ids for the launch
     * intent.
     */
    private NewItem item;
    private TextView titleView;
    private ImageView tagView;
    private View topLine;
    private View bottomLine;

    public HorizontalShortModuleView(Context context) {
        this(context, null);
    }

    public HorizontalShortModuleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalShortModuleView(Context context, AttributeSet attrs, int defStyleAttr) {

        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_horizontal_short_video_layout, this);
        topLine = findViewById(R.id.top_line);
        bottomLine = findViewById(R.id.bottom_line);
        tagView = findViewById(R.id.category_tag);
        titleView = findViewById(R.id.category_title);
        View more = findViewById(R.id.category_more);
        more.setOnClickListener(this);
        recyclerView = findViewById(R.id.horiziontal_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        int firstLeftSpace = getResources().getDimensionPixelSize(com.zt.player.R.dimen.DIMEN_15DP);
        int lastRightSpace = getResources().getDimensionPixelSize(com.zt.player.R.dimen.DIMEN_15DP);
        int space = getResources().getDimensionPixelSize(com.zt.player.R.dimen.DIMEN_7D5P);
        int topSpace = getResources().getDimensionPixelSize(com.zt.player.R.dimen.DIMEN_5DP);
        // The first card gets the wide left margin and the normal gap on its right. The last card
        // gets the wide right margin, every other card gets the normal gap on its right, and all
        // get the same top and bottom space. With four videos, count is 3, so index 0 starts the
        // row and index 3 ends it. With one video, index 0 also equals count, but the first branch
        // wins, so it gets the normal gap on the right rather than the wide one.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Before an adapter is attached there is no item count to compare against, so no
                // offsets are set.
                if (parent.getAdapter() == null) {
                    return;
                }
                int index = parent.getChildLayoutPosition(view);
                int count = parent.getAdapter().getItemCount() - 1;
                if (index == 0) {
                    outRect.left = firstLeftSpace;
                    outRect.right = space;
                } else if (index == count) {
                    outRect.right = lastRightSpace;
                } else {
                    outRect.right = space;
                }
                outRect.bottom = outRect.top = topSpace;
            }
        });
        adapter = new HorizontalShortAdapter(context);
        adapter.setOnItemClickListener(this);
    }


    @Override
    public void onItemClick(View v, int position) {
        Intent intent = new Intent(getContext(), HorizontalTikTokVideoActivity.class);
        // The cast requires the video list object to implement Serializable; otherwise it throws
        // ClassCastException here.
        intent.putExtra("list", (Serializable) item.getVideos());
        // The activity receives the full list plus the tapped index rather than a single video.
        intent.putExtra("position", position);
        intent.putExtra("page", 1);
        intent.putExtra("contentId", item.getContentid());
        intent.putExtra("menuId", item.getMenuid());
        //所属站点
        intent.putExtra("siteid", item.getSiteid());
        getContext().startActivity(intent);
    }

    /**
     * Hides the tag when the icon string is empty; otherwise it shows the tag and loads the icon
     * with the item's icon color. The adapter is attached only after its data is set.
     */
    public void setData(NewItem item) {
        this.item = item;
        titleView.setText(item.getTitle());
        if (TextUtils.isEmpty(item.getIcon())) {
            tagView.setVisibility(GONE);
        } else {
            tagView.setVisibility(VISIBLE);
            ImageDisplayUtils.displayIcon(item.getIcon(), tagView, item.getIconcolor());
        }
        topLine.setVisibility(item.isTopVisible() ? VISIBLE : GONE);
        bottomLine.setVisibility(item.isBottomVisible() ? VISIBLE : GONE);
        adapter.setData(item.getVideos());
        recyclerView.setAdapter(adapter);
    }

    /**
     * Animates the horizontal list by dx and dy pixels.
     */
    public void smoothScroll(int dx, int dy) {
        recyclerView.smoothScrollBy(dx, dy);
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // The more button opens the player at the first video, reusing the item-click path.
        if (view.getId() == R.id.category_more) {
            onItemClick(view, 0);
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
