package app.cloud.modules.lornerio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.adapter.AreaListAdapter;

import com.cj.yun.laohekou.R;
import com.drabetro.cloud.consult.entity.ConsultDepartmentEntity;

/**
 * The departments of the chosen type, one name a row.
 */
public class DepartmentListAdapter extends AreaListAdapter<ConsultDepartmentEntity> {

    public DepartmentListAdapter(Context context) {
        this.context = context;
    }

    public void clearData() {
        // Passing null empties the list, using the context given to the constructor.
        setItems(context, null);
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        // The layout's root is a TextView and is reused when the list recycles a row.
        TextView view = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.ask_text_item, parent, false));
        view.setText(getItem(position).getName());
        return view;
    }
}
