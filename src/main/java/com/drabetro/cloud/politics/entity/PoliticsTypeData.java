package com.drabetro.cloud.politics.entity;

import com.drabetro.cloud.askpoliticsaccount.entity.CityNeiEntity;
import java.util.List;

/**
 * The types of departments.
 */
public class PoliticsTypeData {
    /**
     * One CityNeiEntity per type of department.
     */
    public List<CityNeiEntity> lists;

    public List<CityNeiEntity> getLists() {
        return lists;
    }
}
