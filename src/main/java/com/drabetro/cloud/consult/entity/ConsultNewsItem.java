package com.drabetro.cloud.consult.entity;

/**
 * A question (or ask-the-government news) in a list.
 */
public class ConsultNewsItem {
    public String contentid;
    public String title;
    public String thumb;
    public String icon;
    public String url;
    public String siteid;
    /**
     * appid is an int while siteid and contentid beside it are strings; convert when passing them
     * together.
     */
    public int appid;
    public String appstyle;
    public String direct_style;
    public String type;
    public String poster_id;
    public String mp;
    public String status;
    public String published;
    /**
     * The read mark is an int, not a boolean, and is set through setIsReaded with no getter here.
     */
    public int isReaded;

    public String getContentid() {
        return contentid;
    }

    public String getTitle() {
        return title;
    }

    public String getThumb() {
        return thumb;
    }

    public String getIcon() {
        return icon;
    }

    public String getUrl() {
        return url;
    }

    public String getSiteid() {
        return siteid;
    }

    public int getAppid() {
        return appid;
    }

    public String getAppstyle() {
        return appstyle;
    }

    public String getDirect_style() {
        return direct_style;
    }

    public String getType() {
        return type;
    }

    public String getPoster_id() {
        return poster_id;
    }

    public String getMp() {
        return mp;
    }

    /**
     * Only these fields can be changed through setters; the others have getters alone.
     */
    public void setContentid(String contentid) {
        this.contentid = contentid;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setPublished(String published) {
        this.published = published;
    }

    public void setIsReaded(int isReaded) {
        this.isReaded = isReaded;
    }
}
