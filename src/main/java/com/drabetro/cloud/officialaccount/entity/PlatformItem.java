package com.drabetro.cloud.officialaccount.entity;

/**
 * A news item of an official account.
 */
public class PlatformItem {
    public String contentId;
    public String title;
    public String thumb;
    public String published;
    public String accountid;
    public String accountName;
    /**
     * The page PlatformNewsDetailActivity opens for this item.
     */
    public String url;
    public int isReaded;

    public String getContentId() {
        return contentId;
    }

    public void setIsReaded(int isReaded) {
        this.isReaded = isReaded;
    }
}
