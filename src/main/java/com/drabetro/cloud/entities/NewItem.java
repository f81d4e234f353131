package com.drabetro.cloud.entities;

import java.io.Serializable;
import java.util.List;

/**
 * One news item or home module of the CMS: a module's appstyle and direct_style pick its view and
 * its "more" target, and its contents, items, videos and menus hold what it shows.
 */
public class NewItem implements Serializable {
    /**
     * A string here, while CollectData keeps contentid as an int; converting needs a parse that
     * can fail on non-digits.
     */
    public String contentid;
    public String title;
    public String summary;
    public String siteid;
    public String thumb;
    public String url;
    public String icon;
    public String iconcolor;
    public String name;
    public String appstyle;
    public String direct_style;
    /**
     * Read together with direct_style: only the fields for that style are expected to be set.
     */
    public DirectStyleData direct_style_data;
    public String contentlistid;
    public String palytime;
    public String published;
    public String video;
    /**
     * appid is an int, though siteid and contentid beside it are strings.
     */
    public int appid;
    /**
     * slidertype and linenum are ints that read 0 when not given.
     */
    public int slidertype;
    public int linenum;
    /**
     * rootMenuId and menuid are kept apart, and both read 0 until set.
     */
    public int rootMenuId;
    public int menuid;
    public int isReaded;
    public String type;
    public String poster_id;
    public String mp;
    /**
     * Layout flags default to false; only topVisible has a setter, the others are set by field.
     */
    public boolean topVisible;
    public boolean bottomVisible;
    public boolean is_head_show;
    public boolean paddingTop;
    /**
     * Nested items of a module; each is a NewItem that may hold its own lists, so walking them is
     * recursive.
     */
    public List<NewItem> contents;
    /**
     * items has no getter, unlike contents and videos; read the field directly.
     */
    public List<NewItem> items;
    public List<NewItem> videos;
    public List<MenuChildEntity> menus;
    public List<DepartmentEntity> departmentTypes;
    /** The sections of a read-me module and the rows of a personalised module. */
    public List<ReadmeNewsItemEntity> readmes;
    public List<IndividuationListEntity> individuations;

    public String getContentid() {
        return contentid;
    }

    public String getTitle() {
        return title;
    }

    public String getSiteid() {
        return siteid;
    }

    public String getThumb() {
        return thumb;
    }

    public String getUrl() {
        return url;
    }

    public String getIcon() {
        return icon;
    }

    public String getIconcolor() {
        return iconcolor;
    }

    public String getName() {
        return name;
    }

    public String getAppstyle() {
        return appstyle;
    }

    public String getDirect_style() {
        return direct_style;
    }

    public DirectStyleData getDirect_style_data() {
        return direct_style_data;
    }

    public String getContentlistid() {
        return contentlistid;
    }

    public String getPalytime() {
        return palytime;
    }

    public String getPublished() {
        return published;
    }

    public String getVideo() {
        return video;
    }

    public int getAppid() {
        return appid;
    }

    public int getSlidertype() {
        return slidertype;
    }

    public int getLinenum() {
        return linenum;
    }

    public int getRootMenuId() {
        return rootMenuId;
    }

    public int getMenuid() {
        return menuid;
    }

    public boolean isTopVisible() {
        return topVisible;
    }

    public boolean isBottomVisible() {
        return bottomVisible;
    }

    public boolean isIs_head_show() {
        return is_head_show;
    }

    public boolean isPaddingTop() {
        return paddingTop;
    }

    public List<NewItem> getContents() {
        return contents;
    }

    public List<NewItem> getVideos() {
        return videos;
    }

    public List<MenuChildEntity> getMenus() {
        return menus;
    }

    public List<DepartmentEntity> getDepartmentTypes() {
        return departmentTypes;
    }

    public List<ReadmeNewsItemEntity> getReadmes() {
        return readmes;
    }

    public List<IndividuationListEntity> getIndividuations() {
        return individuations;
    }

    public void setContentid(String contentid) {
        this.contentid = contentid;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSiteid(String siteid) {
        this.siteid = siteid;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setAppstyle(String appstyle) {
        this.appstyle = appstyle;
    }

    public void setDirect_style(String direct_style) {
        this.direct_style = direct_style;
    }

    public void setAppid(int appid) {
        this.appid = appid;
    }

    public void setRootMenuId(int rootMenuId) {
        this.rootMenuId = rootMenuId;
    }

    public void setMenuid(int menuid) {
        this.menuid = menuid;
    }

    public void setIsReaded(int isReaded) {
        this.isReaded = isReaded;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setPoster_id(String poster_id) {
        this.poster_id = poster_id;
    }

    public void setMp(String mp) {
        this.mp = mp;
    }

    public void setTopVisible(boolean topVisible) {
        this.topVisible = topVisible;
    }

    /**
     * Where a module's "more" link leads, by its direct_style.
     */
    public static class DirectStyleData implements Serializable {
        /**
         * menu_data_status is a string; menu_data is an int that reads 0 when not given.
         */
        public String menu_data_status;
        public int menu_data;
        public String menu_data_type;
        /**
         * A string here, while NewItem.appid is an int.
         */
        public String menu_data_appid;
        public String menu_data_url;
        public String menu_data_name;
        public BaseServiceEntity mp_data;
        /**
         * Boxed, so it can be null; unboxing it into an int without a check throws.
         */
        public Integer contentlist_data;
        public String url_data;

        public String getMenu_data_status() {
            return menu_data_status;
        }

        public int getMenu_data() {
            return menu_data;
        }

        public String getMenu_data_type() {
            return menu_data_type;
        }

        public String getMenu_data_appid() {
            return menu_data_appid;
        }

        public String getMenu_data_url() {
            return menu_data_url;
        }

        public String getMenu_data_name() {
            return menu_data_name;
        }

        public BaseServiceEntity getMp_data() {
            return mp_data;
        }

        public Integer getContentlist_data() {
            return contentlist_data;
        }

        public String getUrl_data() {
            return url_data;
        }
    }
}
