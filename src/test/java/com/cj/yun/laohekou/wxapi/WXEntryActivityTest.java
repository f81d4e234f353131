package com.cj.yun.laohekou.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import cn.sharesdk.wechat.utils.WechatHandlerActivity;

import com.drabetro.cloud.activities.CommonWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    private WXEntryActivity open(Intent intent) {
        // Sets the target so the intent opens this activity.
        intent.setClass(RuntimeEnvironment.getApplication(), WXEntryActivity.class);
        return Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
    }

    @Test
    public void aWechatMessageWithAppDataOpensTheNewsPageItNames() {
        WXEntryActivity activity = open(new Intent().putExtra(WechatHandlerActivity.EXTRA_EXT_INFO,
                "laohekou://open?url=https%3A%2F%2Fm.example%2Fnews%2F1001.html"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommonWebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://m.example/news/1001.html", next.getStringExtra("url"));
        // The activity finishes once it has forwarded.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aMessageWithoutAppDataOpensNothing() {
        assertNull(shadowOf(open(new Intent())).getNextStartedActivity());
    }
}
