package com.drabetro.cloud.entities;

/**
 * One goods of a points-mall module: its id, title, picture and price in points.
 */
public class GoodsEntity {
    public String goods_id;
    public String title;
    public String thumb;
    /**
     * Price in points as an int; only goods_id has a getter.
     */
    public int points;

    public String getGoods_id() {
        return goods_id;
    }
}
