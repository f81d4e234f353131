package com.drabetro.cloud.entities;

import java.util.List;

/**
 * A read-me section: its name, state, link, menu and items.
 */
public class ReadmeNewsItemEntity {
    public String type;
    public String part_name;
    /**
     * status is text, not a boolean, so compare it by value.
     */
    public String status;
    public String link;
    /**
     * menu_id is a string here, while NewItem.menuid is an int.
     */
    public String menu_id;
    public String content_id;
    public List<NewItem> lists;

    public String getType() {
        return type;
    }

    public String getPart_name() {
        return part_name;
    }

    public String getStatus() {
        return status;
    }

    public String getLink() {
        return link;
    }

    public String getMenu_id() {
        return menu_id;
    }

    public String getContent_id() {
        return content_id;
    }

    public List<NewItem> getLists() {
        return lists;
    }
}
