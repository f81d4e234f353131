package com.drabetro.cloud.entities;

/**
 * One goods of a points-mall module.
 */
public class GoodsEntity {
    public String goods_id;

    public String getGoods_id() {
        return goods_id;
    }
}
