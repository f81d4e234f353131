/*
 * vivo push receiver that passes the content of a clicked notification to PushMessageHandler,
 * skipping empty content.
 */
package com.drabetro.cloud.push.service

import android.content.Context
import android.text.TextUtils
import base.app.common.push.PushMessageHandler
import com.vivo.push.model.UPSNotificationMessage
import com.vivo.push.sdk.OpenClientPushMessageReceiver

class VIVOPushMessageService : OpenClientPushMessageReceiver() {

    override fun onNotificationMessageClicked(context: Context, message: UPSNotificationMessage) {
        // Empty or null content is ignored, so clicking such a notification does nothing here.
        if (!TextUtils.isEmpty(message.content)) {
            PushMessageHandler.handleMessage(context, message.content)
        }
    }

    override fun onReceiveRegId(context: Context, regId: String) {}
}
