/*
 * Slide adapter whose rows use the politician slide layout and add a clickable location area that
 * reports the row position to an OnItemClickListener, alongside the item action listener used by
 * BaseSlideAdapter.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.cj.yun.laohekou.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

/**
 * 政务专属adapter
 */
public class PoliticianSlideAdapter extends BaseSlideAdapter {

    /**
     * Read when the location area is clicked, not when the row is bound, so setting it later still
     * reaches rows already on screen.
     */
    protected OnItemClickListener onItemClickListener;

    public PoliticianSlideAdapter(Context context) {
        super(context);
    }

    @Override
    public void setListener(BaseItemAdapter.OnItemActionListener listener) {
        // onCreateViewHolder passes this listener to each holder when it is created, so it should
        // be set before rows are created.
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(final BaseItemAdapter.ItemViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        SlideViewHolder slideViewHolder = (SlideViewHolder) holder;
        // A new click listener per bind captures that bind's position.
        slideViewHolder.locationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                OnItemClickListener listener = onItemClickListener;
                if (null != listener) {
                    listener.onItemClick(v, position);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public BaseSlideHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.politician_slide_view_item, parent, false); //加载列表的布局或者单个视图的布局
        return new SlideViewHolder(convertView, listener);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Adds the location container to the views of the base slide holder.
     */
    public static class SlideViewHolder extends BaseSlideHolder {

        public LinearLayout locationLayout;

        public SlideViewHolder(View itemView, BaseItemAdapter.OnItemActionListener listener) {
            super(itemView, listener);

            locationLayout = itemView.findViewById(R.id.politician_location);

        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
