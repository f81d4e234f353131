package app.cloud.modules.listeners;

import com.drabetro.cloud.listener.OnSlideItemClickListener;
import com.drabetro.cloud.views.BaseSlideNewsView;

/**
 * A screen with a slide show in its header: it makes the slide view, hears a slide's tap, and
 * is told when the slides are shown, hidden (no slides) and when the header leaves the window.
 */
public interface SlideNewsListener extends OnSlideItemClickListener {
    /**
     * Builds the view the header shows its slides in; taps on a slide come through the inherited
     * click listener.
     */
    BaseSlideNewsView createSlideNewsView();

    void onSlideShow();

    void onSlideHide();

    void onHeaderDetached();
}
