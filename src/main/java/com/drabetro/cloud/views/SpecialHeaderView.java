package com.drabetro.cloud.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.adapter.IndicatorTypeAdapter;
import app.cloud.modules.listeners.SlideNewsListener;

import com.cj.yun.laohekou.R;
import com.drabetro.cloud.base.BaseFragment;
import com.drabetro.cloud.entities.IndicatorEntity;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.entities.SlideNewsEntity;
import com.drabetro.cloud.entities.SpecialItemListEntity;
import com.drabetro.cloud.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Header of a topic page: the topic's top slides (in the slide view its listener makes), then
 * its tags as a row of tabs ending in a category item, which opens them as a list in the row's
 * place (the current one marked). A tap on a tab or on a tag of the list goes to the listener's
 * selectTab.
 */
public class SpecialHeaderView extends LinearLayout implements View.OnClickListener {
    private final LinearLayout tabsView;
    private final ListView categoryView;
    private List<SpecialItemListEntity.TagListEntity> tags;
    private int selectedTab;
    private HeaderListener listener;
    private BaseSlideNewsView slideView;
    private int tagCount;

    public interface OnTabClickListener {
        void selectTab(int position);
    }

    public interface HeaderListener extends OnTabClickListener, SlideNewsListener {
        BaseFragment getOwnerFragment();
    }

    public SpecialHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        tabsView = new LinearLayout(context);
        tabsView.setVisibility(GONE);
        addView(tabsView);
        categoryView = new ListView(context);
        categoryView.setVisibility(GONE);
        // The list holds only the tags, so row i maps to tab i. It is handled as a tap on that
        // tab, which also brings the tab row back.
        categoryView.setOnItemClickListener((parent, view, position, id) -> onClick(tabsView.getChildAt(position)));
        addView(categoryView);
    }

    public void bindData(SpecialItemListEntity entity, NewItem newItem, HeaderListener listener) {
        this.listener = listener;
        // The slide view is made once, on the first bind; later binds reuse it and do not call
        // createSlideNewsView again.
        if (slideView == null) {
            slideView = listener.createSlideNewsView();
            slideView.setSingleTouchListener(listener);
            // Inserted at index 0, above the tabs, at 9/16 of the screen width: a 1080px-wide
            // screen gives 607px.
            addView(slideView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, ScreenUtils.getScreenWidth(getContext()) * 9 / 16));
        }
        SlideNewsEntity slides = entity.getToparea();
        // The slides count as shown only when the top area has at least one slide.
        if (slides != null && slides.getLists() != null && !slides.getLists().isEmpty()) {
            slideView.bindSlideData(slides);
            listener.onSlideShow();
        } else {
            listener.onSlideHide();
        }
        tags = entity.getList();
        // A null tag list counts as no tags, leaving only the category item.
        tagCount = tags == null ? 0 : tags.size();
        tabsView.removeAllViews();
        // Runs one past the tags: the extra tab at index tagCount is the category item.
        for (int i = 0; i <= tagCount; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(i < tagCount ? tags.get(i).name : getContext().getString(R.string.special_category));
            int padding = getResources().getDimensionPixelSize(R.dimen.DIMEN_10DP);
            tab.setPadding(padding, padding, padding, padding);
            // The tab's index, which onClick reads back.
            tab.setTag(i);
            tab.setOnClickListener(this);
            tabsView.addView(tab);
        }
        // Every bind selects the first tag again.
        setSelectedTab(0);
    }

    /** The tags as a list (true) or as a row of tabs with the category item (false). */
    public void setCategoryList(boolean list) {
        tabsView.setVisibility(list ? GONE : VISIBLE);
        categoryView.setVisibility(list ? VISIBLE : GONE);
        if (list) {
            List<IndicatorEntity.Indicator> indicators = new ArrayList<>();
            for (int i = 0; i < tagCount; i++) {
                IndicatorEntity.Indicator indicator = new IndicatorEntity.Indicator();
                indicator.name = tags.get(i).name;
                // Marks the tag currently selected.
                indicator.selected = i == selectedTab;
                indicators.add(indicator);
            }
            categoryView.setAdapter(new IndicatorTypeAdapter(getContext(), indicators));
        }
    }

    public boolean isCategoryItem(int position) {
        return position == tagCount;
    }

    public void setSelectedTab(int position) {
        selectedTab = position;
        // Only tag tabs are coloured; the category item keeps its default colour, and position
        // tagCount colours none.
        for (int i = 0; i < tagCount; i++) {
            ((TextView) tabsView.getChildAt(i)).setTextColor(ContextCompat.getColor(getContext(),
                    i == position ? R.color.color_f7423c : R.color.color_777777));
        }
    }

    @Override
    public void onClick(View v) {
        int position = (Integer) v.getTag();
        // A tag tap brings the tab row back; a category tap leaves the view as it is.
        if (!isCategoryItem(position)) {
            setCategoryList(false);
        }
        // The category item also reaches the listener, with position tagCount; isCategoryItem
        // tells it apart.
        listener.selectTab(position);
    }

    /**
     * Call only after bindData, which makes the slide view.
     */
    public void onSlideShow() {
        slideView.setVisibility(VISIBLE);
        slideView.resumeSlide();
    }

    public void onSlideHide() {
        slideView.setVisibility(GONE);
        slideView.pauseSlide();
    }

    /**
     * Call only after bindData, which makes the slide view.
     */
    public void onHeaderDetached() {
        slideView.pauseSlide();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // slideView is set only in bindData, after the listener, so this guard also keeps a null
        // listener from being called.
        if (slideView != null) {
            listener.onHeaderDetached();
        }
    }

    public SlideNewsEntity getSlideNewsEntity() {
        // Null before the first bind.
        return slideView == null ? null : slideView.getSlideEntity();
    }
}
