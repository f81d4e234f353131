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

import java.util.ArrayList;

import newsdb.ReadedNewsUtil;

/**
 * The items of a read-me section: picture and title, the title greyed once the item's id is in
 * the read-id list. markRead puts it there and in the read marks (ReadedNewsUtil).
 */
public class ReadmeItemAdapter extends AreaListAdapter<NewItem> {
    private ArrayList<String> readIdList = new ArrayList<>();

    /** pageSource is where the section was opened from; the items need it not. */
    public ReadmeItemAdapter(Context context, String pageSource) {
        this.context = context;
    }

    public void setReadParams(ArrayList<String> readIdList, int menuId) {
        if (readIdList != null) {
            // A null list keeps the current one. A given list is held, not copied, so markRead
            // also adds to the caller's list. menuId is not used.
            this.readIdList = readIdList;
        }
    }

    public void markRead(int position) {
        NewItem item = getItem(position);
        // Marking an item again adds its id again; contains still needs only one copy.
        readIdList.add(item.getContentid());
        ReadedNewsUtil.checkAndMarkReaded(context, item);
        // Redraws all rows so the tapped title turns grey.
        notifyDataSetChanged();
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.readme_item, parent, false);
        }
        NewItem item = getItem(position);
        TextView titleView = convertView.findViewById(R.id.title);
        titleView.setText(item.getTitle());
        // Grey comes only from readIdList. An item marked read elsewhere stays ungreyed until its
        // id is in this list.
        ReadedNewsUtil.setTitleColor(context, readIdList.contains(item.getContentid()) ? 1 : 0, titleView);
        ImageLoader.getInstance().displayImage(item.getThumb(), (ImageView) convertView.findViewById(R.id.thumb), ImageOptionsUtils.getListOptions(1));
        return convertView;
    }
}
