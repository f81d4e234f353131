/*
 * Pages through a fixed list of prebuilt views. instantiateItem adds the view at the given
 * position to the container and returns that view as the page key. isViewFromObject matches by
 * identity, and destroyItem removes the same view again.
 */
package app.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class ViewListPagerAdapter extends PagerAdapter {

    /**
     * Each view can be attached to only one parent at a time, so a page must be destroyed before
     * its view is added again.
     */
    private final List<View> views;

    public ViewListPagerAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Taking the position modulo the size maps it back into the list. Because getCount equals
        // the size, positions pass through unchanged; for example, with 3 views, position 2 stays
        // 2.
        container.removeView(views.get(position % views.size()));
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position % views.size());
        container.addView(view);
        return view;
    }

}
