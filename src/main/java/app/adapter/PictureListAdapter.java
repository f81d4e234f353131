/*
 * Shows local image paths in a three-column grid with a check mark on each picture. setData
 * supplies the paths, the list of selected paths and a selection listener. Each bind loads the
 * file and looks the path up in the selected list to choose the check icon and overlay. Tapping
 * the check mark only informs the listener and redraws, so the shown selection changes only if the
 * shared list changes.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cj.yun.laohekou.R;
import com.drabetro.cloud.base.ImageOptionsUtils;
import com.drabetro.cloud.utils.ImageDisplayUtils;
import com.drabetro.cloud.utils.ScreenUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;
import java.util.List;

public class PictureListAdapter extends AreaListAdapter<String> {

    private com.drabetro.cloud.fragments.picture.OnPictureSelectListener listener;

    private DisplayImageOptions displayOptions;

    /**
     * The same list object passed to setData, not a copy; it has to be set before the first bind.
     */
    private List<String> selectedList;

    private float margin;

    private int itemWidth;

    public PictureListAdapter() {
        displayOptions = ImageOptionsUtils.getListOptions(1);
    }

    @Override
    protected View getItemView(int itemPosition, View convertView, ViewGroup parent) {
        View view;
        PictureHolder holder;
        if (convertView == null) {
            holder = new PictureHolder();
            view = LayoutInflater.from(context).inflate(R.layout.adp_picturelist, null);
            holder.imageView = view.findViewById(R.id.item_picturelist_image);
            holder.selectView = view.findViewById(R.id.item_picturelist_select);
            holder.bgView = view.findViewById(R.id.item_picturelist_bg);
            view.setTag(holder);
            // Margin and width are worked out on the first inflation and reused. With three
            // columns and four 5dp gaps, a 1080 px screen at density 3 gives 15 px gaps and (1080
            // - 60) / 3 = 340 px per item.
            if (0 == margin) {
                margin = context.getResources().getDimension(com.zt.player.R.dimen.DIMEN_5DP);
            }
            if (0 == itemWidth) {
                itemWidth = (int) ((ScreenUtils.getScreenWidth(context) - margin * 4) / 3.0f);
            }
            {
                // Image and overlay get the same width and left margin so the overlay lines up
                // with the picture.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.imageView.getLayoutParams();
                params.width = itemWidth;
                params.leftMargin = (int) margin;
                holder.imageView.setLayoutParams(params);
            }
            {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.bgView.getLayoutParams();
                params.width = itemWidth;
                params.leftMargin = (int) margin;
                holder.bgView.setLayoutParams(params);
            }
        } else {
            view = convertView;
            holder = (PictureHolder) view.getTag();
        }
        view.setBackgroundColor(context.getResources().getColor(R.color.color_dddddd));
        ImageDisplayUtils.displayImage(context, "file://" + items.get(itemPosition), holder.imageView, R.drawable.loading_more_default_bg, displayOptions);
        // Selection is matched by path with contains, so a path equal to any entry in the list
        // counts as selected.
        if (selectedList.contains(items.get(itemPosition))) {
            holder.selectView.setImageResource(R.drawable.picture_selected);
            holder.bgView.setVisibility(View.VISIBLE);
        } else {
            holder.selectView.setImageResource(R.drawable.picture_no_selected);
            holder.bgView.setVisibility(View.GONE);
        }
        holder.selectView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (listener != null) {
                    // Reports the bind-time position; the redraw that follows picks up whatever
                    // the listener did to the shared list.
                    listener.onPictureSelect(itemPosition);
                }
                notifyDataSetChanged();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        return view;
    }

    /**
     * The context is stored even when items is null; the paths are copied into a new list, while
     * the selected list is kept by reference.
     */
    public void setData(Context context, List<String> items, List<String> selectedList, com.drabetro.cloud.fragments.picture.OnPictureSelectListener listener) {
        this.context = context;
        if (null == items) {
            return;
        }
        this.items = new ArrayList<>(items);
        this.listener = listener;
        this.selectedList = selectedList;
        notifyDataSetChanged();
    }

    private class PictureHolder {

        private ImageView imageView;
        private ImageView selectView;
        private View bgView;
    }
}
