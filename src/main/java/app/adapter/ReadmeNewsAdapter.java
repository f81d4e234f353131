/*
 * Shows a recycler list of sections. Items whose type is "circle" become a ReadmeScrollView, and
 * every other item becomes a titled grid of news with a "more" link. getContentItemViewType maps
 * the type string to 400 or 401, and onCreateItemViewHolder and onBindItemViewHolder branch on
 * that same value. setReadParams supplies the read-id list and menu id. Section grids copy these
 * when a row is bound, while "more" clicks and scroll-view binds read the fields at that moment.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.cj.yun.laohekou.R;
import com.drabetro.cloud.activities.CommonWebActivity;
import com.drabetro.cloud.activities.ReadmeVideoNewsActvity;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.entities.ReadmeNewsItemEntity;
import com.drabetro.cloud.views.ReadmeScrollView;
import com.cmstopcloud.librarys.views.refresh.BaseRecyclerAdapter;
import com.cmstopcloud.librarys.views.refresh.RecyclerViewWithHeaderFooter;

import java.util.ArrayList;

public class ReadmeNewsAdapter extends BaseRecyclerAdapter<ReadmeNewsItemEntity> {

    private String pageSource;
    /**
     * Handed as a reference to scroll views, grid adapters and the launched video-news screen.
     */
    private ArrayList<String> readIdList;
    private int menuId;

    public ReadmeNewsAdapter(Context context, String pageSource) {
        super(context);
        this.pageSource = pageSource;
    }

    public void setReadParams(ArrayList<String> readIdList, int menuId) {
        this.readIdList = readIdList;
        this.menuId = menuId;
    }

    @Override
    public void onBindItemViewHolder(RecyclerViewWithHeaderFooter.BaseViewHolder holder, int position) {
        ReadmeNewsItemEntity itemEntity = items.get(position);
        // This test must match the one in onCreateItemViewHolder, because each branch casts the
        // holder to the class created for that view type.
        if (getContentItemViewType(position) != 400) {
            ((ReadmeSectionViewHolder) holder).bind(itemEntity);
        } else {
            ((ReadmeScrollViewHolder) holder).bind(itemEntity);
        }
    }

    @Override
    public RecyclerViewWithHeaderFooter.BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        if (viewType != 400) {
            // Inflated without a parent, so the layout_ attributes on the layout's root are not
            // applied.
            View view = LayoutInflater.from(context).inflate(R.layout.readme_video_news_layout, null);
            return new ReadmeSectionViewHolder(view);
        } else {
            // The scroll view is built in code, with no layout inflation.
            return new ReadmeScrollViewHolder(new ReadmeScrollView(context, pageSource));
        }
    }

    @Override
    public int getContentItemViewType(int position) {
        String type = items.get(position).getType();
        // The constant comes first in the comparison, so a null type returns 401 rather than
        // failing. Only the exact string "circle" gives 400.
        return "circle".equals(type) ? 400 : 401;
    }

    private class ReadmeScrollViewHolder extends RecyclerViewWithHeaderFooter.BaseViewHolder {
        ReadmeScrollView scrollView;

        ReadmeScrollViewHolder(ReadmeScrollView itemView) {
            super(itemView);
            this.scrollView = itemView;
        }

        void bind(ReadmeNewsItemEntity itemEntity) {
            scrollView.setData(itemEntity, readIdList);
        }
    }

    private class ReadmeSectionViewHolder extends RecyclerViewWithHeaderFooter.BaseViewHolder {

        View itemView;
        TextView titleView;
        GridView gridView;
        View moreLayout;
        View lineView;

        ReadmeSectionViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            titleView = itemView.findViewById(androidx.core.R.id.title);
            moreLayout = itemView.findViewById(R.id.more_layout);
            gridView = itemView.findViewById(R.id.gridview);
            lineView = itemView.findViewById(R.id.line);
        }

        void bind(final ReadmeNewsItemEntity entity) {
            // The divider color comes from the theme on each bind.
            lineView.setBackgroundColor(ActivityUtils.getThemeColor(context));
            titleView.setText(entity.getPart_name());
            moreLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    // The web screen opens only when the status is exactly "enable" and the link
                    // is non-empty. Every other case opens the video-news list with the menu,
                    // content and read ids.
                    if ("enable".equals(entity.getStatus()) && !TextUtils.isEmpty(entity.getLink())) {
                        intent.setClass(context, CommonWebActivity.class);
                        intent.putExtra("title", entity.getPart_name());
                        intent.putExtra("url", entity.getLink());
                        intent.putExtra("pageSource", pageSource);
                    } else {
                        intent.setClass(context, ReadmeVideoNewsActvity.class);
                        intent.putExtra("module_menu_id", entity.getMenu_id());
                        // menuId is read from the adapter at click time, so a later setReadParams
                        // call affects rows that were already bound.
                        intent.putExtra("menu_id", menuId);
                        intent.putExtra("content_id", entity.getContent_id());
                        intent.putExtra("title", entity.getPart_name());
                        intent.putStringArrayListExtra("readIdList", readIdList);
                        intent.putExtra("pageSource", pageSource);
                    }
                    context.startActivity(intent);
                }
            });
            // A new grid adapter is built on each bind with the read params current at that
            // moment.
            final ReadmeItemAdapter adapter = new ReadmeItemAdapter(context, pageSource);
            adapter.setReadParams(readIdList, menuId);
            adapter.setItems(context, entity.getLists());
            gridView.setAdapter(adapter);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    NewItem item = adapter.getItem(position);
                    // The tapped cell's title is recolored in place. The null check covers cells
                    // whose layout has no view with that id.
                    TextView contentView = view.findViewById(androidx.core.R.id.title);
                    if (contentView != null) {
                        contentView.setTextColor(context.getResources().getColor(com.zt.player.R.color.color_999999));
                    }
                    adapter.markRead(position);
                    ActivityUtils.startNewsDetailActivity(context, item);
                }
            });
        }

    }
}
