package com.drabetro.cloud.askpoliticsaccount.view;

import android.content.Context;
import android.util.AttributeSet;

import com.drabetro.cloud.views.SlideViewPager;

/**
 * SlideViewPager under the name the department list uses: its pages change by swiping only while
 * paging is enabled; setCurrentItem always works.
 */
public class NoSildeViewpager extends SlideViewPager {

    /**
     * The (Context, AttributeSet) constructor lets layouts inflate it.
     */
    public NoSildeViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * false stops swiping between pages, while setCurrentItem still moves them.
     */
    public void setPagingEnabled(boolean enabled) {
        setScanScroll(enabled);
    }
}
