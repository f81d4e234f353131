package com.drabetro.cloud.cjy.changeareas.entity;

/**
 * An area (site) the app can switch to.
 */
public class AreaSiteEntity {
    /**
     * siteid tells the areas apart; only name and bg_image_url have getters.
     */
    public String siteid;
    public String name;
    public String secret;
    public String bg_image_url;

    public String getName() {
        return name;
    }

    public String getBg_image_url() {
        return bg_image_url;
    }
}
