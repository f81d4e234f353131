/*
 * Shows a module's menu entries as swipeable pages of icon grids, with a page indicator. setData
 * hides the whole view when there are no entries. Otherwise buildPages splits the entries into
 * IconChannelItemView pages and sizes the pager to the first page, and a new adapter is installed.
 * init registers this view as the pager's page-change listener, so each selected page index is
 * passed on to the indicator.
 */
package com.drabetro.cloud.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.cj.yun.laohekou.R;
import com.drabetro.cloud.entities.MenuChildEntity;
import com.drabetro.cloud.entities.NewItem;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class IconChannelModuleView extends LinearLayout implements ViewPager.OnPageChangeListener {
    private ViewPager viewPager;
    private IconChannelIndicatorView indicator;

    public IconChannelModuleView(Context context) {
        this(context, null);
    }

    public IconChannelModuleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IconChannelModuleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_icon_channel_module, this);
        viewPager = findViewById(R.id.view_pager);
        indicator = findViewById(R.id.indicator);
        viewPager.addOnPageChangeListener(this);
    }

    /**
     * Null or empty menus hide the module and leave the previous adapter and pages in place.
     */
    public void setData(NewItem item) {
        final List<MenuChildEntity> menuChildEntities = item.getMenus();
        if (null == menuChildEntities || menuChildEntities.size() == 0) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        List<View> views = buildPages(item);
        // The indicator is shown only for two or more pages, but it is always given the new total
        // and reset to page 0.
        indicator.setVisibility(views.size() > 1 ? VISIBLE : GONE);
        indicator.setTotal(views.size());
        indicator.setCurrent(0);
        // A fresh adapter on each call replaces the previous page list.
        ViewListAdapter adapter = new ViewListAdapter(views);
        viewPager.setAdapter(adapter);
    }

    private List<View> buildPages(NewItem item) {
        List<MenuChildEntity> menuChildEntities = item.getMenus();
        int linenum = item.getLinenum();
        List<View> views = new ArrayList<>();
        // each page holds linenum rows of five icons, one row when linenum is unset
        int size = Math.max(linenum, 1) * 5;
        for (int i = 0, total = menuChildEntities.size(); i < total; ) {
            List<MenuChildEntity> pageMenus = new ArrayList<>();
            IconChannelItemView itemView = new IconChannelItemView(getContext());
            int begin = i;
            // Math.min stops the last page at the end of the list.
            int end = Math.min(begin + size, total);
            for (int j = begin; j < end; j++) {
                pageMenus.add(menuChildEntities.get(j));
            }
            itemView.setMenus(pageMenus, item.getRootMenuId());
            views.add(itemView);
            i += size;
        }

        if (views.size() > 0) {
            // size the pager to the height of the first page
            View itemView = views.get(0);
            // Unspecified specs on both axes give the page's natural height, its rows of items
            // plus their top margins. A last page with fewer rows is shorter, but the pager keeps
            // this first-page height.
            itemView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int height = itemView.getMeasuredHeight();
            ViewGroup.LayoutParams layoutParams = viewPager.getLayoutParams();
            layoutParams.height = height;
            viewPager.setLayoutParams(layoutParams);
        }
        return views;
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        NBSActionInstrumentation.onPageSelectedEnter(position, this);
        // Keeps the indicator's highlighted dot in step with swipes.
        indicator.setCurrent(position);
        NBSActionInstrumentation.onPageSelectedExit();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Adapts a fixed list of prebuilt pages. instantiateItem adds the page view to the container
     * and returns the view itself as the key, which isViewFromObject matches by identity.
     * destroyItem removes that same view, so pages are re-added rather than rebuilt.
     */
    private static class ViewListAdapter extends PagerAdapter {
        private List<View> views;

        public ViewListAdapter(List<View> views) {
            this.views = views;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(views.get(position));
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = views.get(position);
            container.addView(view);
            return view;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
