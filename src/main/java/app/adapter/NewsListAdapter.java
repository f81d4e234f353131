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

import newsdb.ReadedNewsUtil;

/**
 * The news list rows: title (greyed once read), time and the picture on the right; a video item
 * (appid 4) plays in its picture when the picture is tapped, a tap elsewhere marks the item read
 * and goes to the item click listener.
 */
public class NewsListAdapter extends BaseRecyclerViewAdapter<NewItem> {
    protected final RecyclerViewWithHeaderFooter recyclerView;
    /** The list style of the pictures (see ImageOptionsUtils.getListOptions). */
    protected int styleType = 1;

    public NewsListAdapter(Context context, RecyclerViewWithHeaderFooter recyclerView) {
        super(context);
        this.recyclerView = recyclerView;
    }

    /** A tapped item is marked read before the listener hears of it. */
    @Override
    public void setOnItemClickListener(final OnItemClickListener listener) {
        // The listener must not be null: it is called without a check on every tap.
        super.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                // Marked first, so the item is already recorded as read when the listener runs.
                ReadedNewsUtil.markItemReaded(context, view, getItem(position));
                listener.onItemClick(position, view);
            }
        });
    }

    @Override
    public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.adp_news_list_item, parent, false));
    }

    @Override
    public void onBindItemViewHolder(final BaseViewHolder holder, int position) {
        final NewItem item = getItem(position);
        View view = holder.itemView;
        TextView titleView = view.findViewById(R.id.news_item_title);
        titleView.setText(item.getTitle());
        // An item with no contentid is looked up by its url. If that url is null as well, the
        // lookup is skipped.
        String readId = TextUtils.isEmpty(item.getContentid()) ? item.getUrl() : item.getContentid();
        // Only an unread item is looked up. Once it is found read, the item keeps isReaded = 1, so
        // later binds skip the lookup.
        if (item.isReaded == 0 && readId != null && ReadedNewsUtil.isReaded(context, readId)) {
            item.setIsReaded(1);
        }
        ReadedNewsUtil.setTitleColor(context, item.isReaded, titleView);
        ((TextView) view.findViewById(R.id.news_item_date)).setText(item.getPublished());
        ImageView picView = view.findViewById(R.id.news_item_pic);
        View picLayout = view.findViewById(R.id.news_item_pic_layout);
        // An empty thumb hides the picture area; the image is still requested.
        picLayout.setVisibility(TextUtils.isEmpty(item.getThumb()) ? View.GONE : View.VISIBLE);
        ImageLoader.getInstance().displayImage(item.getThumb(), picView, ImageOptionsUtils.getListOptions(styleType));
        // A row counts as video only with appid 4 and a non-empty video url. Otherwise the play
        // icon is hidden and the picture takes no taps.
        boolean isVideo = item.getAppid() == 4 && !TextUtils.isEmpty(item.getVideo());
        view.findViewById(R.id.news_item_play).setVisibility(isVideo ? View.VISIBLE : View.GONE);
        // A row shown again for another item gives up the player it held.
        if (IjkVideoPlayerManager.getInstance().getCurrPos() != holder.getBindingAdapterPosition()) {
            ((ViewGroup) view.findViewById(R.id.news_item_video)).removeAllViews();
        }
        picLayout.setOnClickListener(!isVideo ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, not bind time, so it matches the row's current
                // place.
                IjkVideoPlayerManager.getInstance().recyclerViewVideoPlayer(recyclerView, R.id.news_item_video,
                        holder.getBindingAdapterPosition(), item.getVideo(), null, item.getThumb(), ImageLoader.getInstance(), false);
            }
        });
        // Clearing the listener does not clear clickable. Without this line, a recycled row that
        // once held a video would keep taking taps on its picture.
        picLayout.setClickable(isVideo);
    }
}
