package com.drabetro.cloud.views;

import android.content.Context;
import android.util.AttributeSet;

import app.adapter.SlideItemListenerHolder;
import app.core.ui.home.slide.HomeSlideAdapter;

import com.cj.yun.laohekou.R;
import com.drabetro.cloud.entities.NewItem;

/**
 * The news slide show: picture-and-title slides with white points over them.
 */
public class FiveSlideNewsView extends BaseSlideNewsView {

    public FiveSlideNewsView(Context context) {
        // No attributes and default style 0, for building the view in code.
        this(context, null, 0);
    }

    public FiveSlideNewsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected SlideItemListenerHolder<NewItem> getSlideAdapter() {
        // A new adapter on every call.
        return new HomeSlideAdapter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.five_slide_news_view;
    }
}
