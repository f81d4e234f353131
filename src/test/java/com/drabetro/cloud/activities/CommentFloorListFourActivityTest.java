package com.drabetro.cloud.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.cj.yun.laohekou.R;
import com.cmstopcloud.librarys.views.refresh.PullToRefreshListView;
import com.drabetro.cloud.comment.entity.Comment;
import com.drabetro.cloud.comment.entity.Passport;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import app.adapter.CommentFloorAdapter;

import cms.CmsRule;

/**
 * Each test opens the list for the same content id, and a like sent in one opening must still show
 * in the next.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentFloorListFourActivityTest {
    @Rule
    public CmsRule cms = new CmsRule();

    @Test
    public void showsTheCommentsWithTheirRepliesAndPostsALike() {
        // Two rows are on screen; the assertions below read only the first one.
        ListView list = start();
        ViewGroup floor = list.getChildAt(0).findViewById(R.id.comment_floor_item_floor);
        // Name, content, like count and the first reply of the floor are joined into one string,
        // so a change to any of them fails here.
        assertEquals("河口人 会议精神要落到实处。 3 光化居民：同意。", text(list, R.id.comment_floor_item_name) + " "
                + text(list, R.id.comment_floor_item_content) + " " + text(list, R.id.comment_floor_item_like) + " "
                + ((TextView) floor.getChildAt(0)).getText());

        // A like goes to the stand-in, whose count comes back in the reloaded list.
        list.getChildAt(0).findViewById(R.id.ll_comment_floor_item_like).performClick();
        // Sending the like and reloading the list take more than one main-looper turn, so the test
        // waits for the count to go from 3 to 4.
        assertTrue(cms.await(() -> "4".equals(text(list, R.id.comment_floor_item_like))));
        assertEquals("♥", text(list, R.id.comment_floor_item_like_icon));

        // The like is kept: the list opened again knows it and sends no second one.
        ListView again = start();
        assertEquals("♥", text(again, R.id.comment_floor_item_like_icon));
        again.getChildAt(0).findViewById(R.id.ll_comment_floor_item_like).performClick();
        cms.settle();
        // The repeated tap ends in this toast, not in a request, so the count stays at 4.
        assertEquals("您已经赞过了", ShadowToast.getTextOfLatestToast());
        assertEquals("4", text(again, R.id.comment_floor_item_like));
    }

    @Test
    public void aRecycledRowShowsItsOwnCommentsFoldAndATagRowKeepsNoTouchListener() {
        ListView list = start();
        // An adapter of its own, with three comments, lets the test reuse one row by handing it
        // back to getView.
        CommentFloorAdapter adapter = new CommentFloorAdapter((CommentFloorListFourActivity) list.getContext(), "news", 1, null);
        // Each long comment repeats its sentence 400 times, so it runs past the five folded lines
        // and shows the full-text toggle.
        adapter.setData(new ArrayList<>(Arrays.asList(comment(1, "很长的评论。".repeat(400)), comment(2, "另一条长评论。".repeat(400)), comment(0, "最新评论"))));
        View row = adapter.getView(0, null, list);
        row.findViewById(R.id.ll_full_text).performClick();
        assertEquals("收起", ((TextView) row.findViewById(R.id.tv_full_text)).getText().toString());

        // The second long comment, in the recycled row, is folded at first.
        adapter.getView(1, row, list);
        assertEquals("全文", ((TextView) row.findViewById(R.id.tv_full_text)).getText().toString());
        // Folded means at most five lines; an expanded state left over from position 0 would show
        // "收起" here instead.
        assertEquals(5, ((TextView) row.findViewById(R.id.comment_floor_item_content)).getMaxLines());

        adapter.getView(2, row, list);
        // Binding position 2 into the same view must clear any touch listener left by the rows
        // bound before it.
        assertNull(shadowOf(row).getOnTouchListener());
    }

    private static Comment comment(long id, String content) {
        Comment comment = new Comment();
        comment.comment_id = id;
        comment.content = content;
        comment.passport = new Passport();
        return comment;
    }

    /**
     * Opens the list for content 1001 and returns it once both rows are laid out; the 100 ms idle
     * runs work posted during setup.
     */
    private ListView start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommentFloorListFourActivity.class)
                .putExtra("contentId", 1001L).putExtra("type", 1).putExtra("source", "news");
        CommentFloorListFourActivity activity = Robolectric.buildActivity(CommentFloorListFourActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.comment_list)).getRefreshableView();
        assertTrue(cms.await(() -> list.getChildCount() == 2));
        return list;
    }

    /** The text of the view of the first comment. */
    private static String text(ListView list, int id) {
        return ((TextView) list.getChildAt(0).findViewById(id)).getText().toString();
    }
}
