package com.drabetro.cloud.broken.entities;

/**
 * A question or report with its department's name and reply figures.
 */
public class NewBrokeItem {
    public String name;
    /**
     * Only rate is a number; total and replynumber stay the strings the answer holds.
     */
    public int rate;
    public String total;
    public String replynumber;
    public String title;
    public String thumb;
    public String status;
    public String published;
    public String contentid;
    public String url;

    public String getName() {
        return name;
    }

    public int getRate() {
        return rate;
    }

    public String getTotal() {
        return total;
    }

    public String getReplynumber() {
        return replynumber;
    }

    public String getTitle() {
        return title;
    }

    public String getThumb() {
        return thumb;
    }

    public String getStatus() {
        return status;
    }

    public String getPublished() {
        return published;
    }

    public String getContentid() {
        return contentid;
    }

    public String getUrl() {
        return url;
    }
}
