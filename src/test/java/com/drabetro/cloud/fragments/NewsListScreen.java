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

/** What a news list screen (view_news_list) shows, and a scroll to its end, for the tests. */
public class NewsListScreen {
    public final PullToRefreshRecyclerView pull;
    public final RecyclerView list;

    /** The list of the screen, once its first load (started after a delay) is under way. */
    public NewsListScreen(View root) {
        pull = root.findViewById(R.id.news_list);
        list = pull.getRefreshableView();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    public int count() {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The titles of the rows laid out. */
    public List<String> titles() {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.news_item_title)).getText().toString());
        }
        return titles;
    }

    public String message(View root) {
        TextView message = root.findViewById(R.id.news_loading_view).findViewById(R.id.loading_message);
        return root.findViewById(R.id.news_loading_view).getVisibility() == View.VISIBLE ? message.getText().toString() : null;
    }

    public String footer() {
        TextView footer = pull.findViewById(R.id.pull_to_load_footer_content);
        return footer.getVisibility() == View.VISIBLE ? footer.getText().toString() : null;
    }

    /** Scrolls to the last row as a fling would, ending idle there. */
    public void scrollToEnd() {
        list.smoothScrollToPosition(count() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }
}
