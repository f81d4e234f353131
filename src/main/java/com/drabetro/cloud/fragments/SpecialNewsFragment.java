package com.drabetro.cloud.fragments;

import com.drabetro.cloud.entities.SpecialItemListEntity;

/**
 * The tag page of the swipeable topic page (CjySpecialFragment): the tag list under the names
 * that page calls; refresh state 1 means nothing loaded yet.
 */
public class SpecialNewsFragment extends SpecialTagListFragment {

    /**
     * This returns 1 until a page has been shown, because only show moves pageIndex past 1 (to 2
     * after page 1).
     */
    public int getRefreshState() {
        return getPageIndex() == 1 ? 1 : 0;
    }

    public void setSpecialData(SpecialItemListEntity entity) {
        setFirstPageData(entity);
    }

    public void refreshSpecialData(SpecialItemListEntity entity, int page) {
        updateData(entity, page);
    }
}
