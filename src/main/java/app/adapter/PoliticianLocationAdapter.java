/*
 * Lists location names, each followed by an icon-font text drawn by BgTool. The constructor passes
 * the context and items to setItems. getItemView reuses rows through a holder stored as the view's
 * tag and sets both the name and the icon on every bind.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cj.yun.laohekou.R;
import com.drabetro.cloud.entities.PoliticianLocationListEntity;
import com.cmstopcloud.librarys.utils.BgTool;

import java.util.List;

public class PoliticianLocationAdapter extends AreaListAdapter<PoliticianLocationListEntity> {

    public PoliticianLocationAdapter(Context context, List<PoliticianLocationListEntity> items) {
        setItems(context, items);
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        PoliticianLocationViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.politician_location_list_item, null);
            holder = new PoliticianLocationViewHolder();
            holder.nameView = convertView.findViewById(R.id.politician_location_name);
            holder.iconView = convertView.findViewById(R.id.politician_tv_icon);
            convertView.setTag(holder);
        } else {
            holder = (PoliticianLocationViewHolder) convertView.getTag();
        }
        holder.nameView.setText(items.get(position).getName());
        // Every row gets the same icon string and color resources, reapplied on each bind.
        BgTool.setTextBgIcon(context, holder.iconView, R.string.txicon_next_dark, R.color.color_c7c7c7);
        return convertView;
    }

    /**
     * A static holder keeps no reference to the adapter; it only caches the two text views.
     */
    private static class PoliticianLocationViewHolder {
        TextView nameView;
        TextView iconView;
    }

}
