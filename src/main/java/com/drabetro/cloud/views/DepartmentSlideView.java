/*
 * Shows the departments of one department type as swipeable pages of up to ten entries in a
 * five-column grid. A tab indicator above picks the type, and a row of dots marks the current
 * page. setDepartmentData stores the data, clamps the selected type, wires the tab listener and
 * builds the pages. A tab click changes selectedPosition and rebuilds the pages through the same
 * loadPages path. loadPages sets pageCount, which createPoints and updateIndicator then read, so
 * the dots follow the page list built last.
 */
package com.drabetro.cloud.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.adapter.DepartmentGridAdapter;
import app.adapter.SlideItemListenerHolder;
import app.adapter.ViewListPagerAdapter;

import com.cj.yun.laohekou.R;
import com.drabetro.cloud.activities.DepartmentDetailActivity;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.entities.DepartmentEntity;
import com.drabetro.cloud.entities.DepartmentItem;
import com.drabetro.cloud.entities.NewItem;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class DepartmentSlideView extends LinearLayout implements ViewPager.OnPageChangeListener, DepartmentSlideIndiacator.OnTabClickListener {
    private ViewPager viewPager;
    private LinearLayout pointsContainer;
    private DepartmentSlideIndiacator indicator;

    /**
     * Page views rebuilt by loadPages, one RecyclerView per page; cleared at the start of each
     * rebuild.
     */
    private List<View> pageViews;
    private NewItem newItem;
    /**
     * Number of pages for the selected type, computed in loadPages and read by createPoints and
     * updateIndicator to walk the dots.
     */
    private int pageCount;
    /**
     * Index of the chosen department type; it survives later calls to setDepartmentData unless the
     * new type list is too short for it.
     */
    private int selectedPosition;

    public DepartmentSlideView(Context context) {
        this(context, null);
    }

    public DepartmentSlideView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DepartmentSlideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }



    /**
     * Tints the dot at position with the theme color and every other dot gray. With one page or
     * none, createPoints leaves the container empty, so getChildAt returns null and nothing
     * changes.
     */
    private void updateIndicator(int position) {
        if (pointsContainer != null && pointsContainer.getChildAt(position) != null) {
            if (getContext() == null) {
                return;
            }
            Drawable drawable = getResources().getDrawable(R.drawable.doctwo);
            drawable.setTint(ActivityUtils.getThemeColor(getContext()));
            pointsContainer.getChildAt(position).setBackground(drawable);
            // When dots exist, createPoints added exactly pageCount of them, so each index here
            // has a child.
            for (int i = 0; i < pageCount; i++) {
                if (i != position) {
                    Drawable grayDrawable = getResources().getDrawable(R.drawable.doctwo);
                    grayDrawable.setTint(getResources().getColor(R.color.color_d8d8d8));
                    pointsContainer.getChildAt(i).setBackground(grayDrawable);
                }
            }
        }
    }

    /**
     * Rebuilds one dot per page, the first in the theme color and the rest gray.
     */
    private void createPoints() {
        //清除原有的移动点
        pointsContainer.removeAllViews();

        // A single page or none needs no dots, so the row is hidden and left empty.
        if (pageCount > 1) {
            pointsContainer.setVisibility(View.VISIBLE);
        } else {
            pointsContainer.setVisibility(View.GONE);
            return;
        }

        // 为轮播创建点
        int spacingPx = getResources().getDimensionPixelSize(com.zt.player.R.dimen.DIMEN_4D5P);
        int dotSize = getResources().getDimensionPixelSize(com.zt.player.R.dimen.DIMEN_4DP);

        // 添加点时设置右侧间距
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dotSize, dotSize);
        params.setMargins(0, 0, spacingPx, 0); // 设置右侧间距


        for (int i = 0; i < pageCount; i++) {
            View pointView = new View(getContext());
            Drawable drawable = getResources().getDrawable(R.drawable.doctwo);
            if (i == 0) {
                drawable.setTint(ActivityUtils.getThemeColor(getContext()));

            } else {
                drawable.setTint(getResources().getColor(R.color.color_d8d8d8));

            }
            pointView.setBackground(drawable);
            pointsContainer.addView(pointView, params);
        }
    }

    private void initView(Context context) {
        LinearLayout.inflate(context, R.layout.layout_department_slide, this);
        viewPager = findViewById(R.id.vp_content);
        pointsContainer = findViewById(R.id.ll_points);
        indicator = findViewById(R.id.ll_indicator);
        viewPager.addOnPageChangeListener(this);
        pageViews = new ArrayList<>();
    }



    private void loadPages() {
        // selectedPosition must be a valid index into getDepartmentTypes(); it comes from the tab
        // click or keeps its previous value, set back to the first tab when new data has fewer types.
        DepartmentEntity departmentEntity = newItem.getDepartmentTypes().get(selectedPosition);
        List<DepartmentItem> departments = departmentEntity.getDepartments();
        // Old pages are dropped before rebuilding, so switching tabs does not append to the
        // previous type's pages.
        pageViews.clear();
        viewPager.removeAllViews();
        int totalItems = departments.size();
        // Ceiling of totalItems / 10. For 23 departments, 23 / 10 = 2, plus 1 for the remainder of
        // 3, gives 3 pages; 20 gives exactly 2; 0 gives no pages.
        pageCount = totalItems / 10 + (totalItems % 10 == 0 ? 0 : 1);
        for (int i = 0; i < pageCount; i++) {
            RecyclerView recyclerView = new RecyclerView(getContext());
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 5));
            DepartmentGridAdapter adapter = new DepartmentGridAdapter();
            // The listener reads from this page's own adapter, so position is an index within the
            // page's slice, not within the whole department list.
            adapter.setOnItemClickListener(new SlideItemListenerHolder.ItemClickListener() {
                @Override
                public void onItemClick(View v, int position) {
                    DepartmentDetailActivity.start(getContext(), adapter.getItems().get(position));
                }
            });

            // Full pages take ten items and the last page takes the remainder; with 23 items, page
            // 2 gets subList(20, 23). subList returns views backed by departments, not copies.
            List<DepartmentItem> pageItems = totalItems >= (i + 1) * 10 ? departments.subList(i * 10, (i + 1) * 10) : departments.subList(i * 10, totalItems);
            recyclerView.setAdapter(adapter);
            adapter.setItems(getContext(), pageItems);
            pageViews.add(recyclerView);
        }
        // 创建 PagerAdapter
        ViewListPagerAdapter pagerAdapter = new ViewListPagerAdapter(pageViews);
        viewPager.setAdapter(pagerAdapter);
        // Dots are rebuilt only after pageCount has been updated for the new type.
        createPoints();
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }


    @Override
    public void onPageSelected(int position) {
        NBSActionInstrumentation.onPageSelectedEnter(position, this);
        // Keeps the dot row in step with swipes; page positions map one-to-one to dots.
        updateIndicator(position);
        NBSActionInstrumentation.onPageSelectedExit();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onTabClick(int position) {
        selectedPosition = position;
        loadPages();
    }

    /**
     * Ignores null data and data with no department types, keeping whatever was shown before.
     * Resets the selected type to 0 when the stored index no longer fits the new list. It then
     * hands the data and index to the indicator before building the pages.
     */
    public void setDepartmentData(NewItem newItem) {
        if (newItem == null) {
            return;
        }
        if (newItem.getDepartmentTypes().isEmpty()) {
            return;
        }
        this.newItem = newItem;
        if (selectedPosition >= newItem.getDepartmentTypes().size()) {
            selectedPosition = 0;
        }
        indicator.setData(newItem,selectedPosition);
        indicator.setOnTabClickListener(this);
        loadPages();
    }
}
