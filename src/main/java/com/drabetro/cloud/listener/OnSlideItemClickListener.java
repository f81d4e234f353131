package com.drabetro.cloud.listener;

/**
 * Told which slide of a slide show (BaseSlideNewsView) was tapped.
 */
public interface OnSlideItemClickListener {
    /**
     * Called with the position the slide adapter reports for the tapped slide.
     */
    void onSlideItemClick(int position);
}
