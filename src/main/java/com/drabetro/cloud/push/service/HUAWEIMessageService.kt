/*
 * HMS push service that logs each callback. It forwards the data payload of received messages to
 * PushMessageHandler and new tokens to HuaweiPushConfig; send results and errors are only logged.
 */
package com.drabetro.cloud.push.service

import base.app.common.push.PushMessageHandler
import base.app.common.push.config.HuaweiPushConfig
import com.drabetro.cloud.utils.LogUtil2
import com.huawei.hms.push.HmsMessageService
import com.huawei.hms.push.RemoteMessage

class HUAWEIMessageService : HmsMessageService() {
    override fun onMessageReceived(message: RemoteMessage?) {
        LogUtil2.log(HuaweiPushConfig.getTag(), "onMessageReceived is called : $message")
        // Handled only if both the message and its data are non-null; otherwise the message is
        // just logged.
        message?.data?.let {
            PushMessageHandler.handleMessage(baseContext, it)
        }
    }

    override fun onMessageSent(msg: String?) {
        LogUtil2.log(HuaweiPushConfig.getTag(), "onMessageSent is called, msgId:$msg")
    }

    override fun onNewToken(token: String?) {
        LogUtil2.log(HuaweiPushConfig.getTag(), "onNewToken is called")
        // A null token is ignored. The token is passed on but not included in the log line.
        token?.let {
            HuaweiPushConfig.handleToken(baseContext, it)
        }
    }

    override fun onSendError(msg: String?, exception: Exception?) {
        // Only the message id and exception are logged; no retry is made here.
        LogUtil2.log(HuaweiPushConfig.getTag(), "onSendError is called, msgId:$msg, exception:" + exception)
    }
}
