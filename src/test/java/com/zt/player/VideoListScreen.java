package com.zt.player;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;

/** A screen with a list of 20 items, each with a video container (CONTAINER), as the news lists have. */
final class VideoListScreen {
    /**
     * This is the id of each item's video container; players are placed into the view with this
     * id.
     */
    static final int CONTAINER = 1001;

    static RecyclerView show() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                FrameLayout item = new FrameLayout(activity);
                FrameLayout container = new FrameLayout(activity);
                container.setId(CONTAINER);
                // A fixed 300 px height gives each item a real size for the layout and scroll
                // checks.
                item.addView(container, ViewGroup.LayoutParams.MATCH_PARENT, 300);
                return new RecyclerView.ViewHolder(item) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 20;
            }
        });
        activity.setContentView(list);
        // Idling runs the first layout, so findViewByPosition can find the items.
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    static ViewGroup container(RecyclerView list, int position) {
        // findViewByPosition returns null for an item that is not laid out, so call this only for
        // items on screen.
        return list.getLayoutManager().findViewByPosition(position).findViewById(CONTAINER);
    }
}
