package com.drabetro.cloud.cjy.live.entity;

/**
 * The goods sold in a live room.
 */
public class LiveGoodsListEntity extends LiveListEntity<LiveGoodsListEntity.LiveGoods> {

    /**
     * A goods: its name and price.
     */
    public static class LiveGoods {
        public String title;
        /**
         * The price is text, shown through the live_goods_price string.
         */
        public String price;
    }
}
