package com.drabetro.cloud.entities;

import java.util.List;

/**
 * A special topic: its top slides, theme colour and tags.
 */
public class SpecialItemListEntity {
    public List<TagListEntity> list;
    public SlideNewsEntity toparea;
    public String themecolor;

    public List<TagListEntity> getList() {
        return list;
    }

    public SlideNewsEntity getToparea() {
        return toparea;
    }

    public String getThemecolor() {
        return themecolor;
    }

    /**
     * One tag (tab) of a special topic.
     */
    public static class TagListEntity {
        public String tagid;

        public String getTagid() {
            return tagid;
        }
    }
}
