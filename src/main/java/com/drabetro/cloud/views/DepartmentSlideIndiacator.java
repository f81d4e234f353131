package com.drabetro.cloud.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cj.yun.laohekou.R;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.entities.DepartmentEntity;
import com.drabetro.cloud.entities.NewItem;

/**
 * The tabs of the department types over the department pager, the selected one in the theme
 * colour; a tap selects a tab and tells the listener.
 */
public class DepartmentSlideIndiacator extends LinearLayout {
    private OnTabClickListener listener;

    public interface OnTabClickListener {
        void onTabClick(int position);
    }

    public DepartmentSlideIndiacator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        this.listener = listener;
    }

    public void setData(NewItem item, int selectedPosition) {
        removeAllViews();
        for (DepartmentEntity type : item.getDepartmentTypes()) {
            // Read before addView, so each tab's position is its child index, which is also its
            // index in the department types.
            final int position = getChildCount();
            TextView tab = new TextView(getContext());
            tab.setText(type.getName());
            tab.setGravity(Gravity.CENTER);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Recolours first, then tells the listener, which is optional.
                    select(position);
                    if (listener != null) {
                        listener.onTabClick(position);
                    }
                }
            });
            // Width 0 with weight 1: all tabs share the bar's width equally.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // A selectedPosition that matches no tab leaves every tab grey.
        select(selectedPosition);
    }

    /**
     * Only recolours the tabs; it never tells the listener.
     */
    private void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i == position ? ActivityUtils.getThemeColor(getContext())
                    : getResources().getColor(R.color.color_777777));
        }
    }
}
