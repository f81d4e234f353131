package com.drabetro.cloud.cjy.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.cj.yun.laohekou.R;

import cms.CmsRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LiveReplyCommentActivityTest {
    @Rule
    public CmsRule cms = new CmsRule();

    private LiveCommentDialogActivity panel;

    /** Taps the comment at that row (or the input bar, for -1) and opens the reply box it starts. */
    private LiveReplyCommentActivity reply(int row) {
        // The panel is kept in a field so a test can read its rows after the reply box has posted.
        panel = LiveCommentDialogActivityTest.open(cms, LiveCommentDialogActivity.class, "8001");
        RecyclerView list = panel.findViewById(R.id.live_panel_list);
        (row < 0 ? panel.findViewById(R.id.live_comment_input) : list.getChildAt(row)).performClick();
        // The reply box is built from the intent the panel started, so it carries the panel's
        // extras.
        Intent intent = shadowOf(panel).getNextStartedActivity();
        return Robolectric.buildActivity(LiveReplyCommentActivity.class, intent).setup().get();
    }

    private String send(Activity reply, String text) {
        ((EditText) reply.findViewById(R.id.reply_comment_content)).setText(text);
        reply.findViewById(R.id.reply_comment_send).performClick();
        cms.settle();
        // This returns the latest toast; if the send shows none, an earlier toast is returned.
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void aReplyToACommentIsPostedAndShowsInThePanel() {
        cms.signIn("m100");
        // Row 1 is the comment by "河口人", so the hint names that person.
        LiveReplyCommentActivity reply = reply(1);
        assertEquals("回复 河口人", ((EditText) reply.findViewById(R.id.reply_comment_content)).getHint().toString());
        send(reply, "几点发货？");
        assertTrue(reply.isFinishing());
        assertTrue(shadowOf(reply).getResultIntent().getBooleanExtra("isState", false));
        // liveid 8001 comes from the panel, replyid 8102 from the tapped comment, and sharesiteid
        // 10124 from the room's item.
        assertEquals("8001 8102 10124", cms.server.list("liveComments").getJSONObject(0).getString("liveid") + " "
                + cms.server.list("liveComments").getJSONObject(0).getString("replyid") + " "
                + cms.server.list("liveComments").getJSONObject(0).getString("sharesiteid"));
        // The new reply is listed first, under the member's account m100.
        assertTrue(LiveCommentDialogActivityTest.rows(panel).startsWith("m100:几点发货？ 梨花湖畔"));
    }

    @Test
    public void refusesEmptyOrLongTextAndWarnsOfSensitiveWords() {
        LiveReplyCommentActivity reply = reply(-1);
        // Text of only spaces counts as empty; 201 characters is refused as too long.
        assertEquals(reply.getString(R.string.comment_null_error), send(reply, "  "));
        assertEquals(reply.getString(R.string.comment_length_error), send(reply, new String(new char[201]).replace('\0', '好')));
        // Neither refused text was posted; only the room's two comments are there.
        assertEquals(2, cms.server.list("liveComments").size());
        // Text with sensitive words is still posted (3 comments) but gets its own warning.
        assertEquals(reply.getString(R.string.commit_reply_success_but_sensitive_words), send(reply, "这是违禁词"));
        assertTrue(reply.isFinishing());
        assertEquals(3, cms.server.list("liveComments").size());
    }

    @Test
    public void aFailedPostKeepsTheBoxOpenAndSaysWhy() {
        LiveReplyCommentActivity reply = reply(0);
        // With the server stopped the post fails, and the toast carries the address 127.0.0.1.
        cms.server.stop();
        String error = send(reply, "主播好");
        assertTrue(error, error.contains("127.0.0.1"));
        assertFalse(reply.isFinishing());
        assertEquals("主播好", ((EditText) reply.findViewById(R.id.reply_comment_content)).getText().toString());
    }
}
