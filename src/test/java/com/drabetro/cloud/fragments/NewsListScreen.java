package com.drabetro.cloud.fragments;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cj.yun.laohekou.R;
import com.cmstopcloud.librarys.views.refresh.PullToRefreshRecyclerView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** What a news list (view_news_list) shows, for the tests; built once its first load is under way. */
public class NewsListScreen {
    private final View root;
    public final RecyclerView list;

    public NewsListScreen(View root) {
        this.root = root;
        // The rows live in the RecyclerView inside the pull-to-refresh wrapper, not in the wrapper
        // itself.
        list = ((PullToRefreshRecyclerView) root.findViewById(R.id.news_list)).getRefreshableView();
        // Runs 100 ms of main-looper time so the first load's posted work has run before anything
        // is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    public int count() {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private TextView title(int row) {
        // A row here is a laid-out child index, not an adapter position, so only rows currently on
        // screen can be read.
        return list.getChildAt(row).findViewById(R.id.news_item_title);
    }

    /** The titles of the rows laid out. */
    public List<String> titles() {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(title(i).getText().toString());
        }
        return titles;
    }

    public int titleColor(int row) {
        return title(row).getCurrentTextColor();
    }

    /** The text of the visible message (empty, failed) or footer (no more). */
    public String message(int id) {
        TextView message = root.findViewById(id);
        // isShown also checks the ancestors, so a message inside a hidden parent reads as null.
        return message.isShown() ? message.getText().toString() : null;
    }

    /** Scrolls to the last row as a fling would, ending idle there. */
    public void scrollToEnd() {
        list.smoothScrollToPosition(count() - 1);
        // Two seconds of looper time lets the smooth scroll finish and any load it starts get
        // posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }
}
