package com.drabetro.cloud.officialaccount.entity;

import java.util.List;

/**
 * A page of an official account's news.
 */
public class PlatformItemListEntity {
    public List<PlatformItem> data;
    public boolean nextpage;

    public List<PlatformItem> getData() {
        return data;
    }

    public boolean isNextpage() {
        return nextpage;
    }
}
