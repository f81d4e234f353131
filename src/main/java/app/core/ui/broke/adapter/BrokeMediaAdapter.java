package app.core.ui.broke.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cj.yun.laohekou.R;
import com.cmstopcloud.librarys.views.refresh.BaseRecyclerAdapter;
import com.cmstopcloud.librarys.views.refresh.RecyclerViewWithHeaderFooter.BaseViewHolder;
import com.drabetro.cloud.base.ImageOptionsUtils;
import com.drabetro.cloud.broken.entities.BrokeMediaIndex;
import com.drabetro.cloud.utils.ImageDisplayUtils;

import java.util.List;

/**
 * The media list of the report form: each picture, video or sound with its picture (pictures
 * only), name and whether it was sent, and a button that asks the form to remove it.
 */
public class BrokeMediaAdapter extends BaseRecyclerAdapter<BrokeMediaIndex> {

    /** What a row asks of the form. */
    public interface OnActionListener {
        /**
         * position is the row's index in the list given to setList.
         */
        void onMediaDelete(int position);
    }

    private OnActionListener actionListener;

    public BrokeMediaAdapter(Context context) {
        super(context);
    }

    /**
     * Must be set before any row can be tapped, because the delete button calls it directly.
     */
    public void setActionListener(OnActionListener listener) {
        actionListener = listener;
    }

    /** Shows the given list itself, so its later changes show through the notify calls. */
    public void setList(List<BrokeMediaIndex> list) {
        // The caller's list is not copied, so the form must call notify after it adds or removes
        // media.
        items = list;
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.broke_media_item, parent, false));
    }

    @Override
    public void onBindItemViewHolder(final BaseViewHolder holder, int position) {
        BrokeMediaIndex item = items.get(position);
        View view = holder.itemView;
        // Only pictures pass their path for a thumbnail; videos and sounds pass null.
        ImageDisplayUtils.displayImage("image".equals(item.type) ? item.path : null, (ImageView) view.findViewById(R.id.broke_media_thumb),
                ImageOptionsUtils.getListOptions(0));
        ((TextView) view.findViewById(R.id.broke_media_name)).setText(Uri.parse(item.path).getLastPathSegment());
        ((TextView) view.findViewById(R.id.broke_media_state)).setText(item.uploaded ? R.string.broke_media_uploaded : R.string.broke_media_waiting);
        // The position is read at tap time, not bind time, so a row shifted by an earlier removal
        // reports where it is now.
        view.findViewById(R.id.broke_media_delete).setOnClickListener(v -> actionListener.onMediaDelete(holder.getBindingAdapterPosition()));
    }
}
