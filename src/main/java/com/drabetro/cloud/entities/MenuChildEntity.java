package com.drabetro.cloud.entities;

import java.io.Serializable;

/**
 * One menu (channel) entry: its id, list, name and icon.
 */
public class MenuChildEntity implements Serializable {
    public int menuid;
    public String list_name;
    /**
     * list_id is a string while menuid is an int; they are separate ids.
     */
    public String list_id;
    public String icon;
    public String iconcolor;
    public String name;

    public int getMenuid() {
        return menuid;
    }

    public String getList_name() {
        return list_name;
    }

    public String getList_id() {
        return list_id;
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

    /**
     * Only menuid and list_name can be changed after the entry is built.
     */
    public void setMenuid(int menuid) {
        this.menuid = menuid;
    }

    public void setList_name(String list_name) {
        this.list_name = list_name;
    }
}
