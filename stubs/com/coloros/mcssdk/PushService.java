package com.coloros.mcssdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.coloros.mcssdk.h.a_2;
import com.coloros.mcssdk.h.b_2;
import com.coloros.mcssdk.h.d_2;

/**
 * Stands in for the OPPO push SDK's (com.coloros.mcssdk, not served) message service: the push
 * client starts the app's subclass, registered for ACTION, with a message of a kind (extra
 * EXTRA_TYPE: an app message, an answer to a push command or a data message) and its content
 * (extra EXTRA_CONTENT), and the service hands it to the callback of that kind.
 */
public class PushService extends Service {
    public static final String ACTION = "com.coloros.mcs.action.RECEIVE_MCS_MESSAGE";
    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_CONTENT = "content";
    public static final int TYPE_APP = 1;
    public static final int TYPE_COMMAND = 2;
    public static final int TYPE_SPT_DATA = 3;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String content = intent.getStringExtra(EXTRA_CONTENT);
        switch (intent.getIntExtra(EXTRA_TYPE, TYPE_APP)) {
            case TYPE_COMMAND:
                c(this, new b_2(content));
                break;
            case TYPE_SPT_DATA:
                b(this, new d_2(content));
                break;
            default:
                a(this, new a_2(content));
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** An app message. */
    public void a(Context context, a_2 message) {
    }

    /** A data message. */
    public void b(Context context, d_2 message) {
    }

    /**
     * An answer to a push command (register, set tags...); the SDK hands it to the push manager's
     * callback, which this app does not set.
     */
    public void c(Context context, b_2 message) {
    }
}
