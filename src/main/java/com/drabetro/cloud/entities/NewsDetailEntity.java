package com.drabetro.cloud.entities;

import java.io.Serializable;

/**
 * The shared view of one news detail: what sharing and posters send.
 */
public class NewsDetailEntity implements Serializable {
    public int appId;
    public String contentid;
    public String sharesiteId;
    /**
     * Three links live here: share_url, url and share_info.url; setting one does not update the
     * others.
     */
    public String share_url;
    public String share_image;
    public String url;
    public String title;
    public String summary;
    public int shareType;
    /**
     * Null unless a share card was set, so check it before reading its fields.
     */
    public ShareInfo share_info;

    public String getContentid() {
        return contentid;
    }

    public String getSharesiteId() {
        return sharesiteId;
    }

    public String getShare_url() {
        return share_url;
    }

    public String getShare_image() {
        return share_image;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public int getShareType() {
        return shareType;
    }

    public ShareInfo getShare_info() {
        return share_info;
    }

    public void setShare_image(String share_image) {
        this.share_image = share_image;
    }

    /**
     * shareType and share_image are the only fields with setters, so they can be changed after
     * loading.
     */
    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    /**
     * The share card set for the item: link, picture, title and text.
     */
    public static class ShareInfo implements Serializable {
        public String url;
        public String thumb;
        public String title;
        public String description;

        public String getUrl() {
            return url;
        }

        public String getThumb() {
            return thumb;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }
    }
}
