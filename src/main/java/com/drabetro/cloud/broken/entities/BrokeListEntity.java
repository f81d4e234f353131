package com.drabetro.cloud.broken.entities;

import java.util.List;

/**
 * A page of a report menu's reports, and whether a next page exists.
 */
public class BrokeListEntity {
    /**
     * The page's reports; nextpage says whether another page can be asked for.
     */
    public List<NewBrokeItem> lists;
    public boolean nextpage;

    public List<NewBrokeItem> getLists() {
        return lists;
    }

    public boolean isNextpage() {
        return nextpage;
    }
}
