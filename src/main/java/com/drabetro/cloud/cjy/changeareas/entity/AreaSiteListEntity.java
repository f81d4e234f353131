package com.drabetro.cloud.cjy.changeareas.entity;

import java.util.List;

/**
 * The areas the app can switch to.
 */
public class AreaSiteListEntity {
    /**
     * The areas, in the order the answer gives them.
     */
    public List<AreaSiteEntity> info;
}
