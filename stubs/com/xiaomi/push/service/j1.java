package com.xiaomi.push.service;

import android.text.TextUtils;

import com.xiaomi.push.gf;
import com.xiaomi.push.ik;

/**
 * Stands in for the Xiaomi push SDK's packet builder (obfuscated name kept).
 */
final class j1 {

    /** The ack packet of a pushed message, from this app; a message without an id has none. */
    static String b(XMPushService service, ik message) throws gf {
        if (TextUtils.isEmpty(message.id)) {
            throw new gf("the message has no id to acknowledge");
        }
        return "ack " + message.id + " " + service.getPackageName();
    }
}
