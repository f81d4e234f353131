/*
 * Lays out menu entries as a vertical stack of horizontal rows, five icon-and-label items per row,
 * and posts an event with the tapped entry. setMenus clears old children, works out one shared
 * item width and then builds each item, so createItemView depends on setMenus having set itemWidth
 * first. Each item carries its entity as a view tag, which onClick reads back together with the
 * menuId saved by setMenus.
 */
package com.drabetro.cloud.views;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cj.yun.laohekou.R;
import com.drabetro.cloud.base.ImageOptionsUtils;
import com.drabetro.cloud.entities.EBMenuEntity;
import com.drabetro.cloud.entities.MenuChildEntity;
import com.drabetro.cloud.utils.ImageDisplayUtils;
import com.drabetro.cloud.utils.ScreenUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import de.greenrobot.event.EventBus;

import java.util.List;

@NBSInstrumented
public class IconChannelItemView extends LinearLayout implements View.OnClickListener {
    /**
     * Pixel width given to every item; set in setMenus before any item is built, and 0 until then.
     */
    private int itemWidth;
    /**
     * Menu id from the latest setMenus call, sent with every click event.
     */
    private int menuId;

    public IconChannelItemView(Context context) {
        this(context, null);
    }

    public IconChannelItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IconChannelItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(LinearLayout.VERTICAL);
    }


    public void setMenus(List<MenuChildEntity> menuChildEntities, int menuId) {
        this.menuId = menuId;
        final Resources resources = getResources();
        // Screen width minus a 10dp dimension, split five ways with integer division; e.g. a 1080
        // px screen and a 30 px dimension give (1080 - 30) / 5 = 210 px per item, and any
        // remainder is dropped.
        itemWidth = (ScreenUtils.getScreenWidth(getContext()) - resources.getDimensionPixelSize(R.dimen.DIMEN_10DP)) / 5;
        final int total = menuChildEntities.size();
        LinearLayout row = null;
        // Clearing first makes a repeated call replace the grid rather than add to it; an empty
        // list leaves the view with no rows.
        removeAllViews();
        for (int i = 0; i < total; i++) {
            // five icons per row
            if (i % 5 == 0) {
                // A new row starts at index 0, 5, 10 and so on, so row is never null at addView
                // below; seven entries give a row of five and a row of two.
                row = new LinearLayout(getContext());
                addView(row);
            }
            MenuChildEntity childEntity = menuChildEntities.get(i);
            View itemView = createItemView(childEntity);
            // The tag is the only way onClick finds the entity, since one listener serves every
            // item.
            itemView.setTag(childEntity);
            itemView.setOnClickListener(this);
            row.addView(itemView);
        }
    }

    private View createItemView(MenuChildEntity menuChildEntity) {
        // Inflated with no parent, so the root's XML layout params are dropped; the params set
        // below supply the width and top margin instead.
        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.view_icon_channel_item, null);
        ImageView image = itemView.findViewById(R.id.image);
        TextView name = itemView.findViewById(R.id.name);
        ImageDisplayUtils.displayIcon(menuChildEntity.getIcon(), image, menuChildEntity.getIconcolor(), ImageOptionsUtils.getListOptions(7));
        name.setText(menuChildEntity.getName());

        LayoutParams params = new LayoutParams(itemWidth, LayoutParams.WRAP_CONTENT);
        params.topMargin = getResources().getDimensionPixelSize(R.dimen.DIMEN_10DP);
        itemView.setLayoutParams(params);
        return itemView;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // The cast relies on the tag set in setMenus.
        MenuChildEntity childEntity = (MenuChildEntity) view.getTag();
        EBMenuEntity menuEntity = new EBMenuEntity(menuId, childEntity);
        EventBus.getDefault().post(menuEntity);
        NBSActionInstrumentation.onClickEventExit();
    }

}
