package com.drabetro.cloud.entities;

import java.util.List;

/**
 * A points-mall module: its name and goods.
 */
public class ModuleLoopEntity {
    public String module_name;
    /**
     * Goods of the module; null when none were filled in.
     */
    public List<GoodsEntity> module_data;

    public String getModule_name() {
        return module_name;
    }

    public List<GoodsEntity> getModule_data() {
        return module_data;
    }
}
