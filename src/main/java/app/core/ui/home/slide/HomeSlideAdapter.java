package app.core.ui.home.slide;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.adapter.SlideItemListenerHolder;
import app.adapter.SlideItemViewHolder;

import com.cj.yun.laohekou.R;
import com.drabetro.cloud.base.ImageOptionsUtils;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.utils.ScreenUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * The slides of a news slide show: the item's picture (16:9, screen wide) with its title over it.
 */
public class HomeSlideAdapter extends SlideItemListenerHolder<NewItem> {

    @Override
    public SlideItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_slide_item, parent, false);
        // Makes the image height 9/16 of the screen width. For example, 1080 px wide gives 607 px,
        // because integer division drops the .5.
        view.findViewById(R.id.slide_image).getLayoutParams().height = ScreenUtils.getScreenWidth(parent.getContext()) * 9 / 16;
        // itemListener comes from the base class and carries the slide taps.
        return new SlideItemViewHolder(view, itemListener);
    }

    @Override
    public void onBindViewHolder(SlideItemViewHolder holder, int position) {
        NewItem item = items.get(position);
        ((TextView) holder.itemView.findViewById(R.id.slide_title)).setText(item.getTitle());
        ImageLoader.getInstance().displayImage(item.getThumb(), (ImageView) holder.itemView.findViewById(R.id.slide_image), ImageOptionsUtils.getListOptions(1));
    }
}
