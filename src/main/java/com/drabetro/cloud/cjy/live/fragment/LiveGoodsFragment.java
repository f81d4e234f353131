package com.drabetro.cloud.cjy.live.fragment;

import com.cj.yun.laohekou.R;
import com.drabetro.cloud.cjy.live.entity.LiveGoodsListEntity;
import com.drabetro.cloud.cjy.live.entity.LiveGoodsListEntity.LiveGoods;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;

/**
 * The goods panel of a live room: the goods sold there, with their prices.
 */
public class LiveGoodsFragment extends LivePanelFragment<LiveGoods> {

    @Override
    protected int getLayoutId() {
        return R.layout.live_goods_fragment;
    }

    @Override
    protected void loadData() {
        // The goods come in one request, without paging, unlike the comments.
        request = CTMediaCloudRequest.getInstance().requestLiveGoodsList(newItem.contentid, LiveGoodsListEntity.class, showing());
    }

    @Override
    protected String nameOf(LiveGoods goods) {
        return goods.title;
    }

    @Override
    protected String textOf(LiveGoods goods) {
        // The price is put into the live_goods_price string to make the row's text.
        return getString(R.string.live_goods_price, goods.price);
    }
}
