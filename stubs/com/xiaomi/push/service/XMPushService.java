package com.xiaomi.push.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.xiaomi.push.ik;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the Xiaomi push SDK's push service (not served). It holds the device's connection
 * to the push server, which can't be had here: the packets written to it are kept in sent, in
 * order. A message from the server comes in as a start with its id (extra EXTRA_MESSAGE_ID), and
 * the service acknowledges it through the job l1. Jobs run one after another (here at once).
 */
public class XMPushService extends Service {
    public static final String EXTRA_MESSAGE_ID = "message_id";
    static final int JOB_ACK = 4;
    final List<String> sent = new ArrayList<>();
    /** Why the connection was closed; 0 while it is open. */
    int closedReason;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        executeJob(new l1(JOB_ACK, this, new ik(intent.getStringExtra(EXTRA_MESSAGE_ID))));
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    void executeJob(i job) {
        Log.d("XMPushService", "job " + job.type + ": " + job.a());
        job.b();
    }

    /** Closes the connection after a failure, for the given reason. */
    public void t(int reason, Exception e) {
        closedReason = reason;
        Log.w("XMPushService", "connection closed, reason " + reason, e);
    }

    /** A job of the service: a() says what it does, b() does it. */
    public abstract static class i {
        final int type;

        protected i(int type) {
            this.type = type;
        }

        public abstract String a();

        public abstract void b();
    }
}
