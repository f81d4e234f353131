package com.drabetro.cloud.push.service;

import static com.drabetro.cloud.push.service.PushedItem.PAYLOAD;
import static com.drabetro.cloud.push.service.PushedItem.URL;
import static com.drabetro.cloud.push.service.PushedItem.assertOpened;
import static com.drabetro.cloud.push.service.PushedItem.push;
import static com.drabetro.cloud.push.service.PushedItem.start;

import android.content.Intent;

import com.coloros.mcssdk.PushService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OPPOPushMessageServiceTest {

    @Test
    public void opensThePushedItemOfAnAppMessageOnly() {
        // A TYPE_APP message with empty content and payloads of other types must open nothing. One
        // null check covers all three, because the first start would be next in the queue.
        start(OPPOPushMessageService.class, message(PushService.TYPE_APP, ""));
        start(OPPOPushMessageService.class, message(PushService.TYPE_SPT_DATA, PAYLOAD));
        start(OPPOPushMessageService.class, message(PushService.TYPE_COMMAND, PAYLOAD));
        assertOpened(null);

        start(OPPOPushMessageService.class, message(PushService.TYPE_APP, PAYLOAD));
        assertOpened(URL);
    }

    private static Intent message(int type, String content) {
        return push(PushService.ACTION).putExtra(PushService.EXTRA_TYPE, type).putExtra(PushService.EXTRA_CONTENT, content);
    }
}
