/*
 * Receives messages that WeChat delivers through the ShareSDK handler base class, and reopens
 * content inside this app when the message is an app-extension message. onShowMessageFromWXReq
 * wraps the message's extInfo string in an intent as a URI and has IntentHelper.parseUriExtras
 * turn it into a Bundle. It then gives a new intent carrying only those extras to
 * IntentHelper.startFromExtras. The lifecycle and key overrides only wrap the base calls with
 * tracing hooks.
 */
package com.cj.yun.laohekou.wxapi;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;

import app.feature.helper.IntentHelper;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

@NBSInstrumented
public class WXEntryActivity extends WechatHandlerActivity {

    @Override
    public void onGetMessageFromWXReq(WXMediaMessage msg) {
        // This request is only printed to standard output; no page is opened for it.
        System.out.println("msg  " + msg);
    }

    @Override
    public void onShowMessageFromWXReq(WXMediaMessage wxMediaMessage) {
        if (wxMediaMessage != null) {
            WXMediaMessage.IMediaObject mediaObject = wxMediaMessage.mediaObject;
            // Only WXAppExtendObject payloads are acted on; a null message, a null payload or any
            // other media type is ignored without feedback.
            if (mediaObject != null && mediaObject instanceof WXAppExtendObject) {
                WXAppExtendObject object = (WXAppExtendObject) mediaObject;
                // This intent exists only to carry extInfo as its data URI, so that parseUriExtras
                // can read it in the form it takes.
                Intent intent = new Intent();
                intent.setData(Uri.parse(object.extInfo));
                Bundle bundle = IntentHelper.parseUriExtras(intent);
                // The launch intent gets the parsed extras but not the URI, so startFromExtras
                // works only from what parseUriExtras put in the Bundle.
                Intent launchIntent = new Intent();
                launchIntent.putExtras(bundle);
                IntentHelper.startFromExtras(this, launchIntent);
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Tracing starts before super.onCreate, so the base class's setup falls inside the
        // measured span; activityCreateEndIns closes it afterwards.
        NBSTraceEngine.startTracing(WXEntryActivity.class.getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key press is recorded first, and then the default key handling runs unchanged.
        NBSActionInstrumentation.onKeyDownAction(keyCode, WXEntryActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(WXEntryActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(WXEntryActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        // The monitor is told the activity started before the base onStart runs; onStop reports
        // the matching stop.
        NBSApplicationStateMonitor.getInstance().activityStarted(WXEntryActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(WXEntryActivity.class.getName());
        super.onStop();
    }
}
