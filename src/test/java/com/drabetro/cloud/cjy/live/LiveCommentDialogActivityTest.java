package com.drabetro.cloud.cjy.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cj.yun.laohekou.R;
import com.drabetro.cloud.entities.NewItem;

import cms.CmsRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LiveCommentDialogActivityTest {
    @Rule
    public CmsRule cms = new CmsRule();

    /** Opens a panel of live room 8001 as the room would, with the room's item and the panel's title. */
    static <A extends Activity> A open(CmsRule cms, Class<A> panel, String liveId) {
        // The room's item is passed as "newItem"; its siteid 10124 is what a reply later posts as
        // sharesiteid.
        NewItem live = new NewItem();
        live.contentid = liveId;
        live.siteid = "10124";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), panel).putExtra("newItem", live).putExtra("title", "直播间");
        A activity = Robolectric.buildActivity(panel, intent).setup().get();
        // Settle so the panel's list has its server rows before it is read.
        cms.settle();
        return activity;
    }

    /** The rows of the panel's list: name and text of each. */
    static String rows(Activity panel) {
        RecyclerView list = panel.findViewById(R.id.live_panel_list);
        StringBuilder rows = new StringBuilder();
        // Only laid-out children are read, not all adapter items, so rows off screen are left out.
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.append(((TextView) list.getChildAt(i).findViewById(R.id.live_item_name)).getText()).append(':')
                    .append(((TextView) list.getChildAt(i).findViewById(R.id.live_item_text)).getText()).append(' ');
        }
        // trim drops the trailing space; an empty list gives "".
        return rows.toString().trim();
    }

    @Test
    public void showsTheCommentsOfTheRoom() {
        LiveCommentDialogActivity panel = open(cms, LiveCommentDialogActivity.class, "8001");
        assertEquals("直播间", ((TextView) panel.findViewById(R.id.live_panel_title)).getText().toString());
        assertEquals("梨花湖畔:主播好，这个杯子多大？ 河口人:已下单。", rows(panel));
    }

    @Test
    public void closesAtOnceForAnItemWithoutId() {
        // An empty content id makes the panel finish during its own setup.
        assertTrue(open(cms, LiveCommentDialogActivity.class, "").isFinishing());
    }
}
