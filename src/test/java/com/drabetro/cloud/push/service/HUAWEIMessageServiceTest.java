package com.drabetro.cloud.push.service;

import static com.drabetro.cloud.push.service.PushedItem.PAYLOAD;
import static com.drabetro.cloud.push.service.PushedItem.URL;
import static com.drabetro.cloud.push.service.PushedItem.assertOpened;
import static com.drabetro.cloud.push.service.PushedItem.push;
import static com.drabetro.cloud.push.service.PushedItem.start;
import static org.junit.Assert.assertEquals;

import android.content.Context;

import base.app.common.push.config.HuaweiPushConfig;

import com.huawei.hms.push.HmsMessageService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HUAWEIMessageServiceTest {

    @Test
    public void opensThePushedItemIgnoresAMessageWithoutDataAndKeepsTheToken() {
        // A message without EXTRA_DATA opens nothing.
        start(HUAWEIMessageService.class, push(HmsMessageService.ACTION));
        assertOpened(null);

        start(HUAWEIMessageService.class, push(HmsMessageService.ACTION).putExtra(HmsMessageService.EXTRA_DATA, PAYLOAD));
        assertOpened(URL);

        // A token message opens nothing, but the token must be stored under
        // HuaweiPushConfig.KEY_TOKEN in its prefs file.
        start(HUAWEIMessageService.class, push(HmsMessageService.ACTION).putExtra(HmsMessageService.EXTRA_TOKEN, "t1"));
        assertEquals("t1", RuntimeEnvironment.getApplication().getSharedPreferences(HuaweiPushConfig.PREFS, Context.MODE_PRIVATE)
                .getString(HuaweiPushConfig.KEY_TOKEN, null));
    }
}
