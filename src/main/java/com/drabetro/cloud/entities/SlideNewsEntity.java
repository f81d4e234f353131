package com.drabetro.cloud.entities;

import java.io.Serializable;
import java.util.List;

/**
 * The news of a slide show.
 */
public class SlideNewsEntity implements Serializable {
    public List<NewItem> lists;
    /**
     * A float set through setQtime; it reads 0 until set.
     */
    public float qtime;

    public List<NewItem> getLists() {
        return lists;
    }

    public void setLists(List<NewItem> lists) {
        this.lists = lists;
    }

    public void setQtime(float qtime) {
        this.qtime = qtime;
    }
}
