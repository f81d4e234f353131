package app.base.modules.ask.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cj.yun.laohekou.R;
import com.cmstopcloud.librarys.views.refresh.RecyclerBaseAdapter;
import com.cmstopcloud.librarys.views.refresh.RecyclerViewWithHeaderFooter.BaseViewHolder;
import com.drabetro.cloud.base.ImageOptionsUtils;
import com.drabetro.cloud.consult.entity.ConsultNewsItem;
import com.nostra13.universalimageloader.core.ImageLoader;

import newsdb.ReadedNewsUtil;

/**
 * The rows of a list of questions: picture, title (grey once read), reply status and time.
 */
public class ConsultNewsAdapter extends RecyclerBaseAdapter<ConsultNewsItem> {

    public ConsultNewsAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Both items are bound here with no lookup of read marks.
        return new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.consult_news_item, parent, false));
    }

    @Override
    public void onBindItemViewHolder(BaseViewHolder holder, int position) {
        ConsultNewsItem item = getItem(position);
        TextView title = holder.itemView.findViewById(R.id.news_item_title);
        title.setText(item.getTitle());
        // Grey depends only on item.isReaded as received. ReadedNewsUtil is not asked, unlike in
        // NewsListAdapter.
        ReadedNewsUtil.setTitleColor(context, item.isReaded, title);
        ((TextView) holder.itemView.findViewById(R.id.consult_item_status)).setText(item.status);
        ((TextView) holder.itemView.findViewById(R.id.consult_item_time)).setText(item.published);
        // status and published are shown as given, with no formatting.
        ImageLoader.getInstance().displayImage(item.getThumb(), (ImageView) holder.itemView.findViewById(R.id.consult_item_thumb),
                ImageOptionsUtils.getOptions(R.drawable.loading_default_bg));
    }
}
