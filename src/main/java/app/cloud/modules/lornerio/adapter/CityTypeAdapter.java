package app.cloud.modules.lornerio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.adapter.AreaListAdapter;

import com.cj.yun.laohekou.R;
import com.drabetro.cloud.askpoliticsaccount.entity.CityNeiEntity;

/**
 * The column of department types; the selected type is marked in the theme colour on white.
 */
public class CityTypeAdapter extends AreaListAdapter<CityNeiEntity> {
    /**
     * Index of the marked row; it starts at 0, so the first type is marked until
     * setSelectedPosition moves it.
     */
    private int selectedPosition;

    public CityTypeAdapter(Context context) {
        this.context = context;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // Redraws every row, because both the old and the new selected rows change colour.
        notifyDataSetChanged();
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row; the layout's root must be a TextView for this cast.
        TextView view = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.ask_text_item, parent, false));
        boolean selected = position == selectedPosition;
        view.setText(getItem(position).getType_name());
        view.setTextColor(ContextCompat.getColor(context, selected ? R.color.theme_color : R.color.color_333333));
        view.setBackgroundColor(ContextCompat.getColor(context, selected ? R.color.color_ffffff : R.color.color_f4f4f4));
        return view;
    }
}
