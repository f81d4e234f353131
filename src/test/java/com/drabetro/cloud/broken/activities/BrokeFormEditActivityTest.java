package com.drabetro.cloud.broken.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.cj.yun.laohekou.R;
import com.drabetro.cloud.broken.entities.BrokeMenuItem;

import cms.CmsRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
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
    private static final String ID = "420682199003071231";
    @Rule
    public CmsRule cms = new CmsRule();
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void aReportSentFromTheListWithAPictureShowsInTheList() throws Exception {
        cms.signIn("m100");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        BrokeMoreActivity list = BrokeMoreActivityTest.open(cms, "106", "爆料");
        list.findViewById(R.id.broke_publish).performClick();
        ShadowActivity.IntentForResult toForm = shadowOf(list).getNextStartedActivityForResult();
        BrokeFormEditActivity form = Robolectric.buildActivity(BrokeFormEditActivity.class, toForm.intent).setup().get();
        fill(form, "路口积水", "张三", ID, "13912345678", "雨后积水", "疏通", "影响出行");
        File photo = addPicture(form);
        form.findViewById(R.id.newsbrokeedit_submit).performClick();
        cms.settle();

        assertTrue(form.isFinishing());
        JSONObject sent = cms.server.list("reports").getJSONObject(0);
        assertEquals("张三 106 m100", sent.getString("name") + " " + sent.getString("typeid") + " " + sent.getString("memberid"));
        JSONObject media = sent.getJSONArray("media").getJSONObject(0);
        assertEquals("image " + photo.length(), media.getString("type") + " " + media.getIntValue("size"));
        shadowOf(list).receiveResult(toForm.intent, Activity.RESULT_OK, null);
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
        fill(form, "路口积水", " ", ID, "13912345678", "", "", "");
        assertFalse(submit.isEnabled());
        fill(form, "路口积水", "张三", ID, "13912345678", "", "", "");
        assertFalse(submit.isEnabled());
        addPicture(form);
        assertTrue(submit.isEnabled());
        RecyclerView media = form.findViewById(R.id.newsbrokeedit_resource_layout);
        media.getChildAt(0).findViewById(R.id.broke_media_delete).performClick();
        assertEquals(0, media.getAdapter().getItemCount());
        assertFalse(submit.isEnabled());

        fill(form, "路口积水", "Zhang", ID, "13912345678", "雨后积水", "疏通", "影响出行");
        submit.performClick();
        assertEquals(form.getString(R.string.input_correct_real_name), ShadowToast.getTextOfLatestToast());
        fill(form, "路口积水", "张三", "420682199003071232", "13912345678", "雨后积水", "疏通", "影响出行");
        submit.performClick();
        assertEquals(form.getString(R.string.input_correct_identity_number), ShadowToast.getTextOfLatestToast());
        fill(form, "路口积水", "张三", ID, "1391234567", "雨后积水", "疏通", "影响出行");
        submit.performClick();
        assertEquals(form.getString(R.string.input_valid_phonenum), ShadowToast.getTextOfLatestToast());
        cms.settle();
        assertEquals(3, cms.server.list("reports").size());
    }

    private static void fill(Activity form, String... texts) {
        int[] ids = {R.id.newsbrokeedit_title, R.id.nameETView, R.id.cardNumETView, R.id.phoneETView,
                R.id.factsETView, R.id.appealETView, R.id.reasonETView};
        for (int i = 0; i < ids.length; i++) {
            ((TextView) form.findViewById(ids[i])).setText(texts[i]);
        }
    }

    /** Asks for a picture as the user would, and answers with a PNG file made here. */
    private File addPicture(Activity form) throws Exception {
        form.findViewById(R.id.newsbrokeedit_add_image).performClick();
        Intent ask = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT + " image/*", ask.getAction() + " " + ask.getType());
        File photo = folder.newFile();
        Files.write(photo.toPath(), new byte[]{(byte) 137, 'P', 'N', 'G', 13, 10, 26, 10});
        shadowOf(form).receiveResult(ask, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        shadowOf(Looper.getMainLooper()).idle();
        return photo;
    }
}
