/*
 * OPPO push service overriding three SDK callbacks. Each callback does nothing when its context or
 * message is null. Only the a callback forwards anything, passing the non-empty string from h() to
 * PushMessageHandler; b and c only log.
 */
package com.drabetro.cloud.push.service

import android.content.Context
import android.text.TextUtils
import base.app.common.push.PushMessageHandler
import base.app.common.push.config.PushLogTag
import com.drabetro.cloud.utils.LogUtil2
import com.coloros.mcssdk.PushService
import com.coloros.mcssdk.h.a_2
import com.coloros.mcssdk.h.b_2
import com.coloros.mcssdk.h.d_2

class OPPOPushMessageService : PushService() {
    override fun a(context: Context?, message: a_2?) {
        if (context != null && message != null) {
            LogUtil2.log(PushLogTag.getTag(), "processMessage is called, appMessage:$message")
            // An empty or null string from h() is skipped, so the handler never receives empty
            // input.
            if (!TextUtils.isEmpty(message.h())) {
                // The service's baseContext is passed on, not the context parameter that was
                // null-checked.
                PushMessageHandler.handleMessage(baseContext, message.h())
            }
        }
    }

    override fun b(context: Context?, message: d_2?) {
        if (context != null && message != null) {
            LogUtil2.log(PushLogTag.getTag(), "processMessage is called, sptDataMessage:$message")
        }
    }

    override fun c(context: Context?, message: b_2?) {
        // This is the only override that calls the superclass first, so the SDK's own handling
        // runs before logging.
        super.c(context, message)
        if (context != null && message != null) {
            LogUtil2.log(PushLogTag.getTag(), "processMessage is called, commandMessage:$message")
        }
    }
}
