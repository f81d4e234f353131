package app.cloud.core.officialaccount;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cj.yun.laohekou.R;
import com.cmstopcloud.librarys.views.refresh.BaseRecyclerViewAdapter;
import com.cmstopcloud.librarys.views.refresh.RecyclerViewWithHeaderFooter;
import com.cmstopcloud.librarys.views.refresh.RecyclerViewWithHeaderFooter.BaseViewHolder;
import com.drabetro.cloud.officialaccount.activity.PlatformDetailActivity;
import com.drabetro.cloud.officialaccount.entity.PlatformItem;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import newsdb.ReadedNewsUtil;

/**
 * The rows of official-account articles: title (read ones dimmed), account, time and picture; the
 * account's name opens the account's page.
 */
public class PlatformHomeAdapter extends BaseRecyclerViewAdapter<PlatformItem> {

    public PlatformHomeAdapter(Context context, RecyclerViewWithHeaderFooter recyclerView) {
        // recyclerView is not kept.
        super(context);
    }

    public int getDataSize() {
        return items.size();
    }

    public void addAll(List<PlatformItem> data) {
        appendData(data);
    }

    public void clear() {
        clearData();
    }

    @Override
    public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.platform_home_item, parent, false));
    }

    @Override
    public void onBindItemViewHolder(BaseViewHolder holder, int position) {
        final PlatformItem item = getItem(position);
        TextView title = holder.itemView.findViewById(R.id.news_item_title);
        title.setText(item.title);
        // Grey depends only on item.isReaded as received; no lookup is made here.
        ReadedNewsUtil.setTitleColor(context, item.isReaded, title);
        ((TextView) holder.itemView.findViewById(R.id.platform_item_time)).setText(item.published);
        TextView account = holder.itemView.findViewById(R.id.platform_item_account);
        account.setText(item.accountName);
        // The lambda captures this bind's item, so a reused row opens the account of the item it
        // now shows. Account taps are separate from row taps.
        account.setOnClickListener(v -> PlatformDetailActivity.start(context, item.accountid));
        ImageView thumb = holder.itemView.findViewById(R.id.platform_item_thumb);
        // An empty thumb hides the picture; the image is still requested.
        thumb.setVisibility(TextUtils.isEmpty(item.thumb) ? View.GONE : View.VISIBLE);
        ImageLoader.getInstance().displayImage(item.thumb, thumb);
    }
}
