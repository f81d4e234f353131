package com.drabetro.cloud.officialaccount.entity;

/**
 * An official account's home page.
 */
public class PlatformMainEntity {
    public PlatformItemListEntity content;

    public PlatformItemListEntity getContent() {
        return content;
    }
}
