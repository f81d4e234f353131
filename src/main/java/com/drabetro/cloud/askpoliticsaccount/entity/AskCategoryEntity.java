package com.drabetro.cloud.askpoliticsaccount.entity;

/**
 * An entry of the ask-the-government category grid: name, icon and content list.
 */
public class AskCategoryEntity {
    public String name;
    /**
     * This is an int, not a link: it holds the icon of the entry.
     */
    public int url;
    public String contentid;
}
