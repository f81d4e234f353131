/*
 * Binds department items into rows of a slide-aware recycler list, each row showing an icon and a
 * name. onCreateViewHolder inflates the department layout and wraps it in a DepartmentViewHolder
 * that carries the listener given to the constructor. onBindViewHolder passes the item at that
 * position to the holder's bind. setData forwards the list, together with the stored context, to
 * setItems.
 */
package app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cj.yun.laohekou.R;
import com.drabetro.cloud.base.ImageOptionsUtils;
import com.drabetro.cloud.entities.DepartmentItem;
import com.drabetro.cloud.utils.ImageDisplayUtils;

import java.util.List;

public class DepartmentAdapter extends SlideItemListenerHolder<DepartmentItem> {
    /**
     * Listener given to the constructor and handed to every holder this adapter creates.
     */
    private SlideItemListener holderListener;
    public DepartmentAdapter(Context context, SlideItemListener listener) {
        this.context = context;
        this.holderListener = listener;
    }
    @Override
    public void onBindViewHolder(SlideItemViewHolder holder, int position) {
        ((DepartmentViewHolder)holder).bind(items.get(position));
    }

    @Override
    public SlideItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_department_item, parent, false);
        return new DepartmentViewHolder(view, holderListener);
    }

    public void setData(List<DepartmentItem> data) {
        setItems(context, data);
    }

    static class DepartmentViewHolder extends SlideItemViewHolder {
        private ImageView iconView;
        private TextView nameView;

        public DepartmentViewHolder(View view, SlideItemListener listener) {
            super(view, listener);
            iconView = view.findViewById(com.vivo.push.R.id.image);
            nameView = view.findViewById(R.id.name);
        }

        /**
         * The icon is set on every bind, and the name's visibility is set on both branches, so a
         * recycled row never keeps the previous item's state.
         */
        public void bind(DepartmentItem item) {
            ImageDisplayUtils.displayIcon(item.getIcon(), iconView, item.getIconcolor(), ImageOptionsUtils.getListOptions(7));
            String title = item.getName();
            if (!TextUtils.isEmpty(title)) {
                nameView.setVisibility(View.VISIBLE);
                // 名称超过7个字时在第7个字后换行
                if (title.length() > 7) {
                    // For example, "ABCDEFGHIJ" (10 characters) becomes "ABCDEFG\nHIJ". A title of
                    // exactly 7 characters is left unchanged.
                    title = title.substring(0, 7) + "\n" + title.substring(7);
                }
                nameView.setText(title);
            } else {
                // INVISIBLE rather than GONE keeps the text view's space, so rows without a name
                // keep the same layout as rows that have one.
                nameView.setVisibility(View.INVISIBLE);
            }
        }
    }
}
