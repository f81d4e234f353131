package com.drabetro.cloud.cjy.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cj.yun.laohekou.R;
import com.drabetro.cloud.cjy.live.entity.Seat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LiveDialogHelperTest {
    /**
     * A plain Activity is enough as host; the helper only needs a context that can show dialogs.
     */
    private final Activity room = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void theDescriptionShowsUnderItsTitleAndCloses() {
        // An empty description shows no dialog at all, so the latest dialog stays null.
        LiveDialogHelper.Companion.showDescriptionDialog(room, "简介", "");
        assertNull(ShadowDialog.getLatestDialog());
        LiveDialogHelper.Companion.showDescriptionDialog(room, "简介", "<p>梨花节直播</p>");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("简介", ((TextView) dialog.findViewById(R.id.titleTV)).getText().toString());
        dialog.findViewById(R.id.closeView).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aSeatPickedGoesToTheCallbackAndClosesThePanel() {
        List<Seat> seats = Arrays.asList(new Seat(), new Seat());
        seats.get(0).name = "主机位";
        seats.get(1).name = "湖面机位";
        List<String> picked = new ArrayList<>();
        // The callback is a Kotlin function; returning null stands for its Unit result.
        Dialog dialog = LiveDialogHelper.Companion.showMoreSeatsDialog(room, seats, (view, seat) -> {
            picked.add(seat.name);
            return null;
        });
        ViewGroup seatsView = dialog.findViewById(R.id.moreSeatsLayout);
        assertEquals("湖面机位", ((TextView) seatsView.getChildAt(1)).getText().toString());
        seatsView.getChildAt(1).performClick();
        // Exactly one pick, the tapped seat, and the panel closes without a separate close tap.
        assertEquals(Arrays.asList("湖面机位"), picked);
        assertFalse(dialog.isShowing());

        // A null callback still shows the panel, and its close view still works.
        dialog = LiveDialogHelper.Companion.showMoreSeatsDialog(room, seats, null);
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.closeView).performClick();
        assertFalse(dialog.isShowing());
    }
}
