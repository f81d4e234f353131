package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cj.yun.laohekou.R;
import com.drabetro.cloud.base.ImageOptionsUtils;
import com.drabetro.cloud.entities.GoodsEntity;

import java.util.List;

/**
 * The goods grid of a points-mall module: each cell shows a goods' picture, title and price in
 * points.
 */
public class ModuleItemAdapter extends AreaListAdapter<GoodsEntity> {

    /** Shows the goods; source (the page showing them) changes nothing in the cells. */
    public void setData(Context context, List<GoodsEntity> goods, String source) {
        setItems(context, goods);
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        // A new cell is inflated only when none is recycled.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.integarl_goods_item, parent, false);
        }
        GoodsEntity goods = items.get(position);
        // Every field is set on each bind, since a recycled cell still shows the previous goods.
        imageLoader.displayImage(goods.thumb, (ImageView) convertView.findViewById(R.id.goods_thumb),
                ImageOptionsUtils.getOptions(R.drawable.default_square_thumb));
        ((TextView) convertView.findViewById(R.id.goods_title)).setText(goods.title);
        ((TextView) convertView.findViewById(R.id.goods_points)).setText(context.getString(R.string.goods_points, goods.points));
        return convertView;
    }
}
