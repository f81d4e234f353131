package com.xiaomi.push.service;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class l1Test {

    @Test
    public void acksAMessageAndClosesTheConnectionWithCode10WhenTheAckCannotBeBuilt() {
        // The start intent carries a message id, so the service acks it, and the sent list records
        // that ack.
        ServiceController<XMPushService> controller = Robolectric.buildService(XMPushService.class,
                new Intent().putExtra(XMPushService.EXTRA_MESSAGE_ID, "m1")).create().startCommand(0, 1);
        XMPushService service = controller.get();
        assertEquals("[ack m1 com.cj.yun.laohekou]", service.sent.toString());

        // Without a message id no ack can be built. The connection is closed with reason 10 and
        // nothing more is sent.
        service.onStartCommand(new Intent(), 0, 2);
        assertEquals(10, service.closedReason);
        assertEquals(1, service.sent.size());
    }
}
