package app.adapter;

import android.app.Activity;
import android.widget.TextView;

import com.cj.yun.laohekou.R;
import com.cmstopcloud.librarys.views.refresh.RecyclerViewWithHeaderFooter;
import com.cmstopcloud.librarys.views.refresh.RecyclerViewWithHeaderFooter.BaseViewHolder;
import com.drabetro.cloud.entities.MenuChildEntity;
import com.drabetro.cloud.entities.NewItem;

import java.util.List;

/**
 * The rows of the important news screen: the news rows over the screen's own list of items, each
 * with the menu's name before its time.
 */
public class ImportantNewsAdapter extends NewsListAdapter {
    protected final MenuChildEntity newsMenu;

    public ImportantNewsAdapter(RecyclerViewWithHeaderFooter recyclerView, List<NewItem> newsItems, MenuChildEntity newsMenu, Activity activity) {
        super(activity, recyclerView);
        // The list is held as given, not copied, so changes to it show after a notify.
        this.items = newsItems;
        this.newsMenu = newsMenu;
    }

    /**
     * Affects the picture options of rows bound from now on; rows already bound keep theirs.
     */
    public void setStyleType(int styleType) {
        this.styleType = styleType;
    }

    @Override
    public void onBindItemViewHolder(BaseViewHolder holder, int position) {
        // Runs after the base binding, which sets the date view to the time alone. In the other
        // order, the base would overwrite the menu name.
        super.onBindItemViewHolder(holder, position);
        ((TextView) holder.itemView.findViewById(R.id.news_item_date)).setText(newsMenu.getName() + "  " + getItem(position).getPublished());
    }
}
