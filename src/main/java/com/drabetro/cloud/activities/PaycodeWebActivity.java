/*
 * Shows a fixed web page in CommonWebActivity by setting the inherited url field in initData. The
 * other overrides only wrap each lifecycle callback and key press with NBS monitoring calls around
 * the super call, so the agent's begin and end markers bracket the base work.
 */
package com.drabetro.cloud.activities;

import android.os.Bundle;
import android.view.KeyEvent;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

@NBSInstrumented
public class PaycodeWebActivity extends CommonWebActivity {

    /**
     * savedInstanceState is ignored, so a recreated screen gets the same address again; the part
     * after # is a route inside the web app, not a separate page on the server.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {

        url = "https://console.example/zhstapp/#/personal/paycode";
    }

    /**
     * Tracing starts before super.onCreate and ends after it, so the base web activity's creation
     * time falls inside the trace.
     */
    @Override
    public void onCreate(Bundle instance) {
        NBSTraceEngine.startTracing(PaycodeWebActivity.class.getName());
        super.onCreate(instance);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode,PaycodeWebActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(PaycodeWebActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(PaycodeWebActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(PaycodeWebActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    /**
     * Stop is reported to the state monitor before the base class stops, and unlike start it has
     * no end marker.
     */
    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(PaycodeWebActivity.class.getName());
        super.onStop();
    }
}
