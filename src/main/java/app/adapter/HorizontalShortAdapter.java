package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cj.yun.laohekou.R;
import com.drabetro.cloud.base.ImageOptionsUtils;
import com.drabetro.cloud.entities.NewItem;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * The short videos of a horizontal strip: an upright cover with the title under it.
 */
public class HorizontalShortAdapter extends SlideItemListenerHolder<NewItem> {

    public HorizontalShortAdapter(Context context) {
        // The context must be set before rows are made, because onCreateViewHolder inflates from
        // it.
        this.context = context;
    }

    public void setData(List<NewItem> videos) {
        setItems(context, videos);
    }

    @Override
    public SlideItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row captures itemListener when it is made. A listener set later reaches only rows
        // made after that.
        return new SlideItemViewHolder(LayoutInflater.from(context).inflate(R.layout.horizontal_short_video_item, parent, false), itemListener);
    }

    @Override
    public void onBindViewHolder(SlideItemViewHolder holder, int position) {
        View view = holder.itemView;
        ((TextView) view.findViewById(R.id.titleView)).setText(items.get(position).getTitle());
        ImageLoader.getInstance().displayImage(items.get(position).getThumb(), (ImageView) view.findViewById(R.id.thumbView), ImageOptionsUtils.getListOptions(1));
    }
}
