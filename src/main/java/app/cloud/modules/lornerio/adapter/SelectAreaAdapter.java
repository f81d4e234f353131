package app.cloud.modules.lornerio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cj.yun.laohekou.R;
import com.cmstopcloud.librarys.views.refresh.BaseRecyclerViewAdapter;
import com.cmstopcloud.librarys.views.refresh.RecyclerViewWithHeaderFooter.BaseViewHolder;
import com.drabetro.cloud.askpoliticsaccount.entity.CityNeiEntity;

/**
 * The rows of the type / department picker: one name a row.
 */
public class SelectAreaAdapter extends BaseRecyclerViewAdapter<CityNeiEntity> {

    public SelectAreaAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // The layout's root must be a TextView, since onBindItemViewHolder casts itemView to it.
        return new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.ask_text_item, parent, false));
    }

    /**
     * Shows the type name, so the entities in the rows must carry type_name.
     */
    @Override
    public void onBindItemViewHolder(BaseViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(getItem(position).getType_name());
    }
}
