package com.drabetro.cloud.politics.entity;

import com.drabetro.cloud.entities.MenuChildEntity;

/**
 * The content lists of ask-the-government: news, reports and weekly replies.
 */
public class PoliticsMenuData {
    /**
     * Three separate lists; the getters hand back the fields with no null check.
     */
    public MenuChildEntity news;
    public MenuChildEntity report;
    public MenuChildEntity reply;

    public MenuChildEntity getNews() {
        return news;
    }

    public MenuChildEntity getReport() {
        return report;
    }

    public MenuChildEntity getReply() {
        return reply;
    }
}
