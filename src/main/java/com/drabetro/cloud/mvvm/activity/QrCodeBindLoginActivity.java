/*
 * Drives a QR-code screen: start() packs an int code and the QR string into intent extras, and
 * applyIntent reads them back into a new QrCodeBindViewModel built on the data binding. The launch
 * intent is applied through loadIntentData. An intent delivered later to a reused instance is
 * applied through onNewIntent. The lifecycle overrides only wrap the superclass calls with
 * performance-tracing begin and end markers.
 */
package com.drabetro.cloud.mvvm.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import app.cloud.modules.viewmodel.login.QrCodeBindViewModel;

import com.cj.yun.laohekou.R;
import com.drabetro.cloud.mvvm.base.DataBindingBaseActivity;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.wondertek.cj_yun.databinding.AtyQrcodeBindLoginLayoutBinding;

@NBSInstrumented
public class QrCodeBindLoginActivity extends DataBindingBaseActivity<AtyQrcodeBindLoginLayoutBinding> {

    /**
     * A null intent falls back to code 0 and a null QR string. Each call builds a fresh view model
     * over the existing binding rather than updating the previous one, so it relies on binding
     * already being set.
     */
    private void applyIntent(Intent intent) {
        int code = 0;
        String qrCodeStr = null;
        if (intent != null) {
            code = intent.getIntExtra("code", 0);
            qrCodeStr = intent.getStringExtra("qrCodeStr");
        }
        QrCodeBindViewModel bindViewModel = new QrCodeBindViewModel(this, binding);
        bindViewModel.code.set(code);
        bindViewModel.setQrCode(qrCodeStr);
    }

    /**
     * The extra keys must match the ones read in applyIntent, or the screen receives code 0 and a
     * null string.
     */
    public static void start(Context context, int code, String qrCodeStr) {
        Intent intent = new Intent(context, QrCodeBindLoginActivity.class);
        intent.putExtra("code", code);
        intent.putExtra("qrCodeStr", qrCodeStr);
        context.startActivity(intent);
    }

    @Override
    public void loadIntentData() {
        applyIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // getIntent() still returns the launch intent afterwards because setIntent is not called
        // here; only this call sees the new extras.
        super.onNewIntent(intent);
        applyIntent(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.aty_qrcode_bind_login_layout;
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Tracing starts before super.onCreate so that the base creation work falls inside the
        // span that activityCreateEndIns closes.
        NBSTraceEngine.startTracing(QrCodeBindLoginActivity.class.getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, QrCodeBindLoginActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        // Begin and end markers bracket the base restart so that its duration is measured;
        // onResume follows the same pattern.
        NBSAppInstrumentation.activityRestartBeginIns(QrCodeBindLoginActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(QrCodeBindLoginActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        // The start is reported to the state monitor before the base start runs, and the end
        // marker follows it.
        NBSApplicationStateMonitor.getInstance().activityStarted(QrCodeBindLoginActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        // The stop is reported to the state monitor before the base stop runs; unlike the other
        // lifecycle methods, no end marker follows.
        NBSApplicationStateMonitor.getInstance().activityStopped(QrCodeBindLoginActivity.class.getName());
        super.onStop();
    }

}
