/*
 * Renders indicator types as text rows, drawing the selected one in the theme color on white and
 * the others in gray on a transparent background.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.cj.yun.laohekou.R;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.entities.IndicatorEntity;

import java.util.List;

public class IndicatorTypeAdapter extends AreaListAdapter<IndicatorEntity.Indicator> {
    /**
     * Read only in the constructor, so a later theme change needs a new adapter.
     */
    private int themeColor;

    public IndicatorTypeAdapter(Context context, List<IndicatorEntity.Indicator> items) {
        themeColor = ActivityUtils.getThemeColor(context);
        setItems(context, items);
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        View view;
        TypeHolder holder;
        // Views are inflated once per row and found again through the holder stored in the tag.
        if (convertView == null) {
            holder = new TypeHolder();
            view = LayoutInflater.from(context).inflate(R.layout.adp_indicatortype, null);
            holder.titleView = view.findViewById(R.id.tv_type_title);

            view.setTag(holder);
        } else {
            view = convertView;
            holder = (TypeHolder) view.getTag();
        }

        // Both branches set text color and background, because a recycled row may still carry the
        // other state; selection comes from the item's own flag on each bind.
        if (items.get(position).isSelected()) {
            holder.titleView.setTextColor(themeColor);
            view.setBackgroundColor(Color.WHITE);
        } else {
            holder.titleView.setTextColor(ContextCompat.getColor(context, R.color.color_9c9c9c));

            // Fully transparent, so unselected rows show the parent's background.
            view.setBackgroundColor(Color.TRANSPARENT);
        }
        holder.titleView.setText(items.get(position).getName());
        return view;
    }

    private class TypeHolder {

        private TextView titleView;
    }
}
