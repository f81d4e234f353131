package com.drabetro.cloud.push.service;

import static com.drabetro.cloud.push.service.PushedItem.PAYLOAD;
import static com.drabetro.cloud.push.service.PushedItem.URL;
import static com.drabetro.cloud.push.service.PushedItem.assertOpened;
import static com.drabetro.cloud.push.service.PushedItem.push;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.vivo.push.sdk.OpenClientPushMessageReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VIVOPushMessageServiceTest {

    @Test
    public void aTappedNotificationOpensThePushedItemUnlessItHasNoContent() {
        // A registration-id broadcast and a broadcast without content must open nothing.
        broadcast(push(OpenClientPushMessageReceiver.ACTION).putExtra(OpenClientPushMessageReceiver.EXTRA_REG_ID, "r1"));
        broadcast(push(OpenClientPushMessageReceiver.ACTION));
        assertOpened(null);

        broadcast(push(OpenClientPushMessageReceiver.ACTION).putExtra(OpenClientPushMessageReceiver.EXTRA_CONTENT, PAYLOAD));
        assertOpened(URL);
    }

    private static void broadcast(Intent intent) {
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        // Receivers run on the main looper, so idling delivers the broadcast before the check.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
