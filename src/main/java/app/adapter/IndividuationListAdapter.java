/*
 * Builds each list row as one of three custom views, chosen by which of the entity's lists holds
 * data, and reports taps inside those nested views through a single ItemClickListener. getItemView
 * asks getItemType for the row kind, creates a fresh view, fills it with the entity or its service
 * list, and wires the nested click callbacks. Each callback forwards the type, the tapped view,
 * the row position and the child index. The listener is read when a tap happens, so it can be set
 * at any time, and taps while it is null are ignored.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.drabetro.cloud.entities.IndividuationListEntity;
import com.drabetro.cloud.views.BaseIndividuationNewsView;
import com.drabetro.cloud.views.IndividuationNewsView;
import com.drabetro.cloud.views.IndividuationPlatformView;
import com.drabetro.cloud.views.IndividuationScrollView;

public class IndividuationListAdapter extends AreaListAdapter<IndividuationListEntity> {

    /**
     * Null until setClickListener is called; every nested callback checks it before use.
     */
    private IndividuationListAdapter.ItemClickListener clickListener;
    public IndividuationListAdapter(Context context) {
        this.context = context;
    }
    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        // Type 0 covers a null item and an item whose three lists are all null or empty; it falls
        // through and gets an empty view.
        switch (getItemType(items.get(position))) {
            case 1:
                // A new view is created on each call and convertView is ignored, so rows are never
                // recycled.
                IndividuationScrollView scrollView = new IndividuationScrollView(context);
                scrollView.setData(items.get(position).getService());
                scrollView.setOnIndividuationServiceItemClickListener(new IndividuationScrollView.OnServiceItemClickListener() {
                    @Override
                    public void onItemClick(View view, int childPosition) {
                        if(clickListener != null){
                            // The outer position is the row in this list and childPosition is the
                            // index inside the nested view; the listener gets both.
                            clickListener.onItemClicked(1, view, position, childPosition,false);

                        }
                    }
                });
                return scrollView;
            case 2:
                IndividuationNewsView individuationNewsView = new IndividuationNewsView(context);
                individuationNewsView.setData(items.get(position));
                individuationNewsView.setOnNewsItemClickListener(new BaseIndividuationNewsView.OnNewsItemClickListener() {
                    @Override
                    public void onItemClick(View view, int childPosition) {
                        if(clickListener != null){
                            clickListener.onItemClicked(2, view, position, childPosition,false);
                        }
                    }
                });
                return individuationNewsView;
            case 3:
                IndividuationPlatformView individuation = new IndividuationPlatformView(context);
                individuation.setData(items.get(position));
                individuation.setOnIndividuationPlatformFollowClickListener(new IndividuationPlatformView.OnFollowClickListener() {
                    @Override
                    public void onFollowClick(View view, int childPosition) {
                        if(clickListener != null){
                            // A follow tap passes true as the last argument, while a card tap
                            // inside the same platform view passes false. This flag is how the
                            // listener tells the two apart.
                            clickListener.onItemClicked(3, view, position, childPosition,true);

                        }

                    }
                });
                individuation.setOnCardSlideNewsViewItemClickListener(new IndividuationPlatformView.OnCardItemClickListener() {
                    @Override
                    public void onItemClick(View view, int childPosition) {
                        if(clickListener != null){
                            clickListener.onItemClicked(3, view, position, childPosition,false);

                        }
                    }
                });
                return individuation;
        }
        // Reached for type 0, so an empty row still gets a view.
        return new View(context);
    }
    /**
     * The checks run in priority order: service, then lists, then ctmedia. For example, an entity
     * with a non-empty service list and a non-empty lists is type 1, and its lists are not shown.
     */
    protected int getItemType(IndividuationListEntity item) {
        if (item == null) {
            return 0;
        }
        if(item.getService() != null && item.getService().size() >0){
            return 1;
        }else if(item.getLists() != null && item.getLists().size() >0){
            return 2;
        }else if(item.getCtmedia() != null && item.getCtmedia().size() >0){
            return 3;
        }else{
            return 0;
        }
    }

    /**
     * The type is the same value getItemType returned (1, 2 or 3). parentPosition is the row and
     * childPosition is the index inside the nested view.
     */
    public interface ItemClickListener{
        void onItemClicked(int type,View view, int parentPosition, int childPosition, boolean isError);
    }

    public void setClickListener(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
