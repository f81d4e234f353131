package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cj.yun.laohekou.R;
import com.drabetro.cloud.entities.NewItem;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The items of the full-screen video feed (TikTokVideoActivity): one screen-filling item per
 * video with its cover and title, and the container (video_container) the feed's player goes in.
 */
public class TikTokVideoAdapter extends RecyclerView.Adapter<TikTokVideoAdapter.ViewHolder> {
    /**
     * The adapter keeps its own list. setData and addData copy elements in, so later changes to
     * the caller's list do not show.
     */
    private final List<NewItem> items = new ArrayList<>();
    private Context context;

    public void setData(Context context, List<NewItem> list) {
        this.context = context;
        // list must not be null, as addAll throws on null. Clearing first makes setData a full
        // replace.
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    public void addData(List<NewItem> list) {
        items.addAll(list);
        // The range starts at the old size. For example, with 10 items and 5 added, the insert is
        // at 10 with a count of 5.
        notifyItemRangeInserted(items.size() - list.size(), list.size());
    }

    public NewItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context comes only from setData, so setData must come before any row is made;
        // addData does not set it.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_tiktok_video, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        NewItem item = items.get(position);
        holder.title.setText(item.getTitle());
        // Shows only the cover; the player itself goes in video_container outside this adapter.
        ImageLoader.getInstance().displayImage(item.getThumb(), holder.thumb);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView thumb;
        final TextView title;

        ViewHolder(View view) {
            super(view);
            thumb = view.findViewById(R.id.video_cover);
            title = view.findViewById(R.id.video_title);
        }
    }
}
