package com.drabetro.cloud.entities;

import java.io.Serializable;

/**
 * A menu that a container screen opens.
 */
public class MenuEntity implements Serializable {
    /**
     * Built through its setters, one per field; the fields are read directly, with no getters.
     */
    public int menuid;
    public String type;
    /**
     * siteid is a string while appid beside it is an int.
     */
    public String siteid;
    public int appid;
    public String url;
    public String name;

    public void setMenuid(int menuid) {
        this.menuid = menuid;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setSiteid(String siteid) {
        this.siteid = siteid;
    }

    public void setAppid(int appid) {
        this.appid = appid;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setName(String name) {
        this.name = name;
    }
}
