package com.drabetro.cloud.entities;

import java.io.Serializable;
import java.util.List;

/**
 * One government department: name, icon, background, description and its content lists.
 */
public class DepartmentItem implements Serializable {
    public String name;
    public String icon;
    /**
     * The colour is kept as a string; nothing here checks its format.
     */
    public String iconcolor;
    public String background;
    public String desc;
    /**
     * The tabs of the department; null when none were filled in.
     */
    public List<ContentlistsBean> contentlists;

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getIconcolor() {
        return iconcolor;
    }

    public String getBackground() {
        return background;
    }

    public String getDesc() {
        return desc;
    }

    public List<ContentlistsBean> getContentlists() {
        return contentlists;
    }

    /**
     * A tab of a department: a content list (bind_type "list") or a web link ("link").
     */
    public static class ContentlistsBean implements Serializable {
        /**
         * Picks which of the next fields matters: contentlistid for "list", link for "link"; the
         * other may be null.
         */
        public String bind_type;
        public String contentlistid;
        public String link;
        public String name;

        public String getBind_type() {
            return bind_type;
        }

        public String getContentlistid() {
            return contentlistid;
        }

        public String getLink() {
            return link;
        }

        public String getName() {
            return name;
        }
    }
}
