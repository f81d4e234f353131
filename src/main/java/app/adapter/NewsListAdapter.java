package app.adapter;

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
import com.drabetro.cloud.base.ImageOptionsUtils;
import com.drabetro.cloud.entities.NewItem;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zt.player.IjkVideoPlayerManager;

/**
 * The news list rows: title, time and the picture on the right; a video item (appid 4) plays in
 * its picture when the picture is tapped, a tap elsewhere goes to the item click listener.
 */
public class NewsListAdapter extends BaseRecyclerViewAdapter<NewItem> {
    protected final RecyclerViewWithHeaderFooter recyclerView;

    public NewsListAdapter(Context context, RecyclerViewWithHeaderFooter recyclerView) {
        super(context);
        this.recyclerView = recyclerView;
    }

    @Override
    public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.adp_news_list_item, parent, false));
    }

    @Override
    public void onBindItemViewHolder(final BaseViewHolder holder, int position) {
        final NewItem item = getItem(position);
        View view = holder.itemView;
        ((TextView) view.findViewById(R.id.news_item_title)).setText(item.getTitle());
        ((TextView) view.findViewById(R.id.news_item_date)).setText(item.getPublished());
        ImageView picView = view.findViewById(R.id.news_item_pic);
        View videoView = view.findViewById(R.id.news_item_video);
        videoView.setVisibility(TextUtils.isEmpty(item.getThumb()) ? View.GONE : View.VISIBLE);
        ImageLoader.getInstance().displayImage(item.getThumb(), picView, ImageOptionsUtils.getListOptions(1));
        boolean isVideo = item.getAppid() == 4 && !TextUtils.isEmpty(item.getVideo());
        view.findViewById(R.id.news_item_play).setVisibility(isVideo ? View.VISIBLE : View.GONE);
        videoView.setOnClickListener(!isVideo ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IjkVideoPlayerManager.getInstance().recyclerViewVideoPlayer(recyclerView, R.id.news_item_video,
                        holder.getBindingAdapterPosition(), item.getVideo(), null, item.getThumb(), ImageLoader.getInstance(), false);
            }
        });
        videoView.setClickable(isVideo);
    }
}
