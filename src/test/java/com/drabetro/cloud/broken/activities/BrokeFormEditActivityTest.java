package com.drabetro.cloud.broken.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.cj.yun.laohekou.R;
import com.drabetro.cloud.broken.entities.BrokeMenuItem;
import com.drabetro.cloud.fragments.picture.PictureSelectActivity;

import cms.CmsRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class BrokeFormEditActivityTest {
    /**
     * An identity number the form accepts; changing only its last character, as the second test
     * does, makes it refused.
     */
    private static final String ID = "420682199003071231";
    @Rule
    public CmsRule cms = new CmsRule();

    @Test
    public void aReportSentFromTheListWithAPictureShowsInTheList() throws Exception {
        cms.signIn("m100");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        BrokeMoreActivity list = BrokeMoreActivityTest.open(cms, "106", "爆料");
        list.findViewById(R.id.broke_publish).performClick();
        // The form is opened for a result, so the list can reload when it comes back OK.
        ShadowActivity.IntentForResult toForm = shadowOf(list).getNextStartedActivityForResult();
        BrokeFormEditActivity form = Robolectric.buildActivity(BrokeFormEditActivity.class, toForm.intent).setup().get();
        fill(form, "路口积水", "张三", ID, "13912345678", "雨后积水", "疏通", "影响出行");
        File photo = addPicture(form);
        form.findViewById(R.id.newsbrokeedit_submit).performClick();
        cms.settle();

        assertTrue(form.isFinishing());
        JSONObject sent = cms.server.list("reports").getJSONObject(0);
        // The report carries the menu id the list was opened with and the signed-in member's id.
        assertEquals("张三 106 m100", sent.getString("name") + " " + sent.getString("typeid") + " " + sent.getString("memberid"));
        JSONObject media = sent.getJSONArray("media").getJSONObject(0);
        // The media size is the file length, 8 bytes here.
        assertEquals("image " + photo.length(), media.getString("type") + " " + media.getIntValue("size"));
        shadowOf(list).receiveResult(toForm.intent, Activity.RESULT_OK, null);
        // 100 ms lets the list's delayed refresh begin before settle waits for it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        cms.settle();
        assertEquals("路口积水", BrokeMoreActivityTest.firstTitle(list));
    }

    @Test
    public void refusesMissingOrWrongIdentityAndTakesMediaForTheFacts() throws Exception {
        BrokeMenuItem menu = new BrokeMenuItem();
        menu.setId("106");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrokeFormEditActivity.class).putExtra("menuItem", menu);
        BrokeFormEditActivity form = Robolectric.buildActivity(BrokeFormEditActivity.class, intent.putExtra("title", "爆料")).setup().get();
        TextView submit = form.findViewById(R.id.newsbrokeedit_submit);
        // A name of one space counts as empty, so submit stays disabled.
        fill(form, "路口积水", " ", ID, "13912345678", "", "", "");
        assertFalse(submit.isEnabled());
        fill(form, "路口积水", "张三", ID, "13912345678", "", "", "");
        // With the name filled but facts, appeal and reason empty, submit is still disabled; a
        // picture alone enables it, and deleting it disables it again.
        assertFalse(submit.isEnabled());
        addPicture(form);
        assertTrue(submit.isEnabled());
        RecyclerView media = form.findViewById(R.id.newsbrokeedit_resource_layout);
        media.getChildAt(0).findViewById(R.id.broke_media_delete).performClick();
        assertEquals(0, media.getAdapter().getItemCount());
        assertFalse(submit.isEnabled());

        // Each of the three submits below has exactly one bad field, and the check shows a toast.
        fill(form, "路口积水", "Zhang", ID, "13912345678", "雨后积水", "疏通", "影响出行");
        submit.performClick();
        assertEquals(form.getString(R.string.input_correct_real_name), ShadowToast.getTextOfLatestToast());
        fill(form, "路口积水", "张三", "420682199003071232", "13912345678", "雨后积水", "疏通", "影响出行");
        submit.performClick();
        assertEquals(form.getString(R.string.input_correct_identity_number), ShadowToast.getTextOfLatestToast());
        // Ten digits; the accepted number has eleven.
        fill(form, "路口积水", "张三", ID, "1391234567", "雨后积水", "疏通", "影响出行");
        submit.performClick();
        assertEquals(form.getString(R.string.input_valid_phonenum), ShadowToast.getTextOfLatestToast());
        // Settle first, so that any report sent by the refused submits would show in the count.
        cms.settle();
        assertEquals(3, cms.server.list("reports").size());
    }

    /**
     * Expects seven texts, in the order of ids; fewer throws ArrayIndexOutOfBoundsException.
     */
    private static void fill(Activity form, String... texts) {
        int[] ids = {R.id.newsbrokeedit_title, R.id.nameETView, R.id.cardNumETView, R.id.phoneETView,
                R.id.factsETView, R.id.appealETView, R.id.reasonETView};
        for (int i = 0; i < ids.length; i++) {
            ((TextView) form.findViewById(ids[i])).setText(texts[i]);
        }
    }

    /** Picks a PNG file made here in the picture picker as the user would: its tick on, off, on. */
    private static File addPicture(Activity form) throws Exception {
        // The picker needs this permission to list the file.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        File photo = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "a.png");
        photo.getParentFile().mkdirs();
        // An eight-byte file in the public pictures folder, the folder the picker lists.
        Files.write(photo.toPath(), new byte[]{(byte) 137, 'P', 'N', 'G', 13, 10, 26, 10});
        form.findViewById(R.id.newsbrokeedit_add_image).performClick();
        Intent ask = shadowOf(form).getNextStartedActivityForResult().intent;
        Activity picker = Robolectric.buildActivity(PictureSelectActivity.class, ask).setup().get();
        GridView grid = picker.findViewById(R.id.picture_grid);
        // Each tap toggles the overlay, so on, off, on leaves the picture selected.
        for (int overlay : new int[]{View.VISIBLE, View.GONE, View.VISIBLE}) {
            grid.getChildAt(0).findViewById(R.id.item_picturelist_select).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(overlay, grid.getChildAt(0).findViewById(R.id.item_picturelist_bg).getVisibility());
        }
        picker.findViewById(R.id.picture_done).performClick();
        // The picker's result is handed to the form by hand, then the main looper runs so the form
        // shows the picture.
        shadowOf(form).receiveResult(ask, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        return photo;
    }
}
