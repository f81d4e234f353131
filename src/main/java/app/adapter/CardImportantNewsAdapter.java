package app.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.cj.yun.laohekou.R;
import com.cmstopcloud.librarys.views.refresh.RecyclerViewWithHeaderFooter;
import com.cmstopcloud.librarys.views.refresh.RecyclerViewWithHeaderFooter.BaseViewHolder;
import com.drabetro.cloud.entities.MenuChildEntity;
import com.drabetro.cloud.entities.NewItem;

import java.util.List;

/**
 * The important news as cards: the picture across the card, the title and time under it.
 */
public class CardImportantNewsAdapter extends ImportantNewsAdapter {

    public CardImportantNewsAdapter(RecyclerViewWithHeaderFooter recyclerView, List<NewItem> newsItems, MenuChildEntity newsMenu, Activity activity) {
        super(recyclerView, newsItems, newsMenu, activity);
    }

    @Override
    public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Only the layout differs. Binding comes from ImportantNewsAdapter, so this layout needs
        // the same view ids, such as news_item_title, news_item_date and news_item_pic_layout.
        return new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.adp_card_important_news, parent, false));
    }
}
