package com.drabetro.cloud.entities;

import java.util.List;

/**
 * A special topic: its top slides, theme colour and tags.
 */
public class SpecialItemListEntity {
    public List<TagListEntity> list;
    public SlideNewsEntity toparea;
    /**
     * themecolor has no getter; read the field directly.
     */
    public String themecolor;

    public List<TagListEntity> getList() {
        return list;
    }

    public SlideNewsEntity getToparea() {
        return toparea;
    }

    /**
     * One tag (tab) of a special topic: its name, its kind ("ask" the ask form, "askdetail" the
     * member's own questions, else news) and, for the tag asked for, a page of its news.
     */
    public static class TagListEntity {
        public String tagid;
        public String name;
        public String type;
        /**
         * Filled only for the tag asked for; other tags have null lists and nextpage false.
         */
        public List<NewItem> lists;
        public boolean nextpage;

        public String getTagid() {
            return tagid;
        }
    }
}
