/*
 * Runs as an XMPushService.i task whose a() returns a fixed description. b() passes j1.b's result
 * for the service and stored ik message to q1.h, and on gf logs it and calls the service's t with
 * 10.
 */
package com.xiaomi.push.service;

import app.push.common.utils.logger.Logger;

import com.xiaomi.push.gf;
import com.xiaomi.push.ik;

final class l1 extends XMPushService.i {
    final XMPushService xmPushService;
    final ik message;

    l1(int type, XMPushService service, ik message) {
        super(type);
        this.xmPushService = service;
        this.message = message;
    }

    @Override
    public String a() {
        return "send ack message for message.";
    }

    @Override
    public void b() {
        try {
            q1.h(this.xmPushService, j1.b(this.xmPushService, this.message));
        } catch (gf e) {
            Logger.logException(e);
            this.xmPushService.t(10, e);
        }
    }
}
