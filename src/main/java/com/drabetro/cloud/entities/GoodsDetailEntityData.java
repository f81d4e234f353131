package com.drabetro.cloud.entities;

/**
 * A points-mall goods page: the goods and its HTML description.
 */
public class GoodsDetailEntityData {
    public GoodsDetail goods_detail;
    /**
     * The description as raw HTML, to be rendered rather than shown as plain text.
     */
    public String html;

    public GoodsDetail getGoods_detail() {
        return goods_detail;
    }

    public String getHtml() {
        return html;
    }

    /**
     * The goods: id, purchase limit and type.
     */
    public static class GoodsDetail {
        /**
         * goods_id is a string here as in GoodsEntity, so the two can be compared directly.
         */
        public String goods_id;
        public int islimit;
        public String type;

        public String getGoods_id() {
            return goods_id;
        }

        public int getIslimit() {
            return islimit;
        }

        public String getType() {
            return type;
        }
    }
}
