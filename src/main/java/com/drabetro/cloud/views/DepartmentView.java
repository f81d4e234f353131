/*
 * Lists the departments of one DepartmentEntity in a three-column grid and opens the detail screen
 * for a tapped department. initView inflates the layout and creates the adapter with this view as
 * its click listener. It also adds a decoration that draws a thin separator under the rows above
 * the last laid-out row of three. setEntity then supplies the data.
 */
package com.drabetro.cloud.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.DepartmentAdapter;
import app.adapter.SlideItemListenerHolder;

import com.cj.yun.laohekou.R;
import com.drabetro.cloud.activities.DepartmentDetailActivity;
import com.drabetro.cloud.entities.DepartmentEntity;
import com.drabetro.cloud.entities.DepartmentItem;

public class DepartmentView extends LinearLayout implements SlideItemListenerHolder.ItemClickListener {
    private RecyclerView recyclerView;
    private DepartmentAdapter adapter;
    /**
     * Horizontal inset, in pixels, applied to both ends of each row separator.
     */
    private int spacing;

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_department_layout, this);
        recyclerView = findViewById(R.id.module_recycler_view);
        adapter = new DepartmentAdapter(context, this);
        spacing = context.getResources().getDimensionPixelSize(com.zt.player.R.dimen.DIMEN_15DP);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
           // 1dp light-gray stroke shared by every separator line.
           Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            {
                paint.setColor(getResources().getColor(R.color.color_f2f3f5));
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(getResources().getDimensionPixelSize(com.zt.player.R.dimen.DIMEN_1DP));
            }

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
            }

            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDraw(c, parent, state);
                // Counts only the children currently laid out, so separators follow the visible
                // rows.
                int childCount = parent.getChildCount();
                int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
                int left = parent.getLeft();
                int right = parent.getRight();
                // Stopping three short of childCount leaves out the last three children, so no
                // line is drawn under them. At i % spanCount == 0, each row's first child gives
                // that row's bottom edge. With 9 children, i runs from 0 to 5, and lines are drawn
                // under children 0 and 3.
                for (int i = 0; i < childCount-3; i++) {
                    View child = recyclerView.getChildAt(i);
                    int bottom = child.getBottom();
                    if (i % spanCount == 0) {
                        c.drawLine(left + spacing, bottom, right - spacing, bottom, paint);
                    }
                }
            }
        });
    }

    @Override
    public void onItemClick(View v, int position) {
        // position indexes the adapter's item list, which setEntity filled, so setEntity must run
        // before any tap.
        DepartmentDetailActivity.start(getContext(), adapter.getItems().get(position));
    }

    public void setEntity(DepartmentEntity entity) {
        adapter.setData(entity.getDepartments());
        recyclerView.setAdapter(adapter);
    }

    /**
     * No single-argument constructor is defined, so the view can only be built with an
     * AttributeSet, as when inflated from a layout.
     */
    public DepartmentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DepartmentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

}
