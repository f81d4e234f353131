/*
 * Lists modules, each showing a title above a grid of goods, and opens a goods detail screen when
 * a grid cell is tapped. getItemView reuses rows through a ModuleViewHolder stored as the view's
 * tag. On each bind it gives the grid a new ModuleItemAdapter for the module's goods and a click
 * listener that starts the detail activity. setData stores the source string passed to every grid
 * adapter. setStatement sets the text added to each detail intent, read when the tap happens.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.cj.yun.laohekou.R;
import com.drabetro.cloud.activities.GoodDetailActivity;
import com.drabetro.cloud.entities.GoodsEntity;
import com.drabetro.cloud.entities.ModuleLoopEntity;
import com.drabetro.cloud.views.LineGridView;

import java.util.List;

/**
 * Needed because rows are inflated with a null parent. With a null parent, the layout_ attributes
 * on the layout's root are not applied against the list.
 */
@SuppressLint("InflateParams")
public class ModuleLoopAdapter extends AreaListAdapter<ModuleLoopEntity> {

    private String statement;
    private String source;

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        ModuleViewHolder holder;
        if (convertView == null) {
            holder = new ModuleViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.integarl_module, null);
            holder.titleView = convertView.findViewById(R.id.module_name);
            holder.gridView = convertView.findViewById(R.id.gv);
            convertView.setTag(holder);
        } else {
            holder = (ModuleViewHolder) convertView.getTag();
        }

        ModuleLoopEntity moduleLoopEntity = items.get(position);
        // A null entity is skipped, and the row view is returned as it is.
        if (moduleLoopEntity != null) {

            final List<GoodsEntity> goodsEntities = moduleLoopEntity.getModule_data();
            holder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                    if (goodsEntities != null && goodsEntities.get(position) != null) {
                        startDetail(goodsEntities.get(position).getGoods_id());
                    }
                }
            });

            // A new grid adapter is built on every bind, so a recycled row never shows the
            // previous module's goods.
            ModuleItemAdapter adapter = new ModuleItemAdapter();
            holder.gridView.setAdapter(adapter);
            adapter.setData(context, goodsEntities, source);
            holder.titleView.setText(moduleLoopEntity.getModule_name());
        }

        return convertView;
    }

    private void startDetail(String id) {
        Intent intent = new Intent(context, GoodDetailActivity.class);
        intent.putExtra("goods_id", id);
        intent.putExtra("statement", statement);
        context.startActivity(intent);
    }

    public void setData(Context mContext, List<ModuleLoopEntity> data, String source) {
        this.source = source;
        setItems(mContext, data);
    }

    public void setStatement(String statement) {
        this.statement = statement;
    }


    private class ModuleViewHolder {
        public TextView titleView;
        public LineGridView gridView;
    }
}
