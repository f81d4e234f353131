package app.core.ui.broke.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cj.yun.laohekou.R;
import com.cmstopcloud.librarys.views.refresh.BaseRecyclerAdapter;
import com.cmstopcloud.librarys.views.refresh.RecyclerViewWithHeaderFooter.BaseViewHolder;
import com.drabetro.cloud.base.ImageOptionsUtils;
import com.drabetro.cloud.broken.entities.NewBrokeItem;
import com.drabetro.cloud.utils.ImageDisplayUtils;

/**
 * Rows of a report list: the report's picture, title, state and time.
 */
public class BrokeListAdapter extends BaseRecyclerAdapter<NewBrokeItem> {

    public BrokeListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Rows are inflated once and refilled by onBindItemViewHolder for whichever report they
        // show.
        return new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.broke_list_item, parent, false));
    }

    @Override
    public void onBindItemViewHolder(BaseViewHolder holder, int position) {
        // The position is counted within the base adapter's items list.
        NewBrokeItem item = items.get(position);
        View view = holder.itemView;
        ((TextView) view.findViewById(R.id.broke_item_title)).setText(item.getTitle());
        ((TextView) view.findViewById(R.id.broke_item_status)).setText(item.getStatus());
        ((TextView) view.findViewById(R.id.broke_item_time)).setText(item.getPublished());
        // Every bind sets all four fields, so a recycled row keeps nothing of its previous report.
        ImageDisplayUtils.displayImage(item.getThumb(), (ImageView) view.findViewById(R.id.broke_item_thumb),
                ImageOptionsUtils.getListOptions(0));
    }
}
