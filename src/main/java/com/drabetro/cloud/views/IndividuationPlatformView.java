package com.drabetro.cloud.views;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.IndividuationPlatformAdapter;
import app.adapter.SlideItemListener;

import com.drabetro.cloud.entities.IndividuationListEntity;

/**
 * A personalised row of official-account cards that slides sideways; a tap on a card and a tap on
 * its follow icon go to their own listeners.
 */
public class IndividuationPlatformView extends RecyclerView {
    private final IndividuationPlatformAdapter adapter;

    public interface OnFollowClickListener {
        void onFollowClick(View view, int position);
    }

    public interface OnCardItemClickListener {
        void onItemClick(View view, int position);
    }

    public IndividuationPlatformView(Context context) {
        super(context);
        // Horizontal and not reversed: the first card is at the left.
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        adapter = new IndividuationPlatformAdapter(context);
        setAdapter(adapter);
    }

    public void setData(IndividuationListEntity entity) {
        // Replaces the cards with the entity's official accounts.
        adapter.setItems(getContext(), entity.getCtmedia());
    }

    public void setOnIndividuationPlatformFollowClickListener(OnFollowClickListener listener) {
        adapter.setFollowListener(listener);
    }

    /**
     * Wraps the card listener into the adapter's SlideItemListener.
     */
    public void setOnCardSlideNewsViewItemClickListener(final OnCardItemClickListener listener) {
        adapter.setItemListener(new SlideItemListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Called without a null check: the listener passed in must not be null.
                listener.onItemClick(v, position);
            }
        });
    }
}
