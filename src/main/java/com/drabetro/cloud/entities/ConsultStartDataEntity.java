package com.drabetro.cloud.entities;

import com.drabetro.cloud.politics.entity.PoliticsMenuData;

/**
 * Start data of ask-the-government: its menus and the region level and ids.
 */
public class ConsultStartDataEntity {
    public PoliticsMenuData menudata;
    /**
     * Region ids default to 0 when not filled in, so 0 cannot be told apart from a missing id.
     */
    public int level;
    public int province_id;
    public int city_id;
    public int area_id;

    public PoliticsMenuData getMenudata() {
        return menudata;
    }

    public int getLevel() {
        return level;
    }

    public int getProvince_id() {
        return province_id;
    }

    public int getCity_id() {
        return city_id;
    }

    public int getArea_id() {
        return area_id;
    }
}
