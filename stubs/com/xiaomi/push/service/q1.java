package com.xiaomi.push.service;

import com.xiaomi.push.gf;

/**
 * Stands in for the Xiaomi push SDK's packet sender (obfuscated name kept).
 */
final class q1 {

    /** Writes the packet to the service's connection; a closed connection takes none. */
    static void h(XMPushService service, String packet) throws gf {
        if (service.closedReason != 0) {
            throw new gf("the connection is closed");
        }
        service.sent.add(packet);
    }
}
