package com.drabetro.cloud.entities;

import java.io.Serializable;
import java.util.List;

/**
 * A page of news items: the list, whether a next page exists, and the position opened in it.
 */
public class NewsItemEntity implements Serializable {
    /**
     * The opened position has a setter but no getter; it is 0 until set.
     */
    public int position;
    public List<NewItem> lists;
    /**
     * False on the last page.
     */
    public boolean nextpage;

    public List<NewItem> getLists() {
        return lists;
    }

    public boolean isNextpage() {
        return nextpage;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setLists(List<NewItem> lists) {
        this.lists = lists;
    }
}
