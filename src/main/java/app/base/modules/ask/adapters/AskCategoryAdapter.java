package app.base.modules.ask.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.adapter.AreaListAdapter;

import com.cj.yun.laohekou.R;
import com.drabetro.cloud.askpoliticsaccount.entity.AskCategoryEntity;

/**
 * The cells of the ask-the-government category grid: the entry's icon over its name.
 */
public class AskCategoryAdapter extends AreaListAdapter<AskCategoryEntity> {

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        // The context comes only from setItems, so setItems must be called before the grid shows.
        // url is passed to setImageResource, so it holds a resource id.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.ask_category_item, parent, false);
        ((ImageView) view.findViewById(R.id.ask_category_icon)).setImageResource(getItem(position).url);
        ((TextView) view.findViewById(R.id.ask_category_name)).setText(getItem(position).name);
        return view;
    }
}
