/*
 * Hosts a web page whose address comes from the "url" intent extra. initData stores the address,
 * initView finds the CmsWebView, and afterViewInit attaches the view client, the JS interface and
 * the chrome client before loading the address. Back presses step through the page history before
 * default handling, and onDestroy clears and destroys the WebView. Tracing calls use
 * getClass().getName(), so a subclass is reported under its own name.
 */
package com.drabetro.cloud.activities;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import app.feature.helper.PageOpenHelper;
import app.listener.web.WebActionListener;
import app.web.WebJsInterface;

import com.cj.yun.laohekou.R;
import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.cloud.webview.CmsWebChromeClient;
import com.drabetro.cloud.webview.CmsWebView;
import com.drabetro.cloud.webview.CmsWebViewClient;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

@NBSInstrumented
public class CommonWebActivity extends BaseActivity implements WebActionListener {
    /**
     * Read from the intent in initData and passed unchanged to loadWebUrl; null if the extra is
     * absent.
     */
    protected String url;
    private CmsWebView webView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_web;
    }

    @Override
    protected void initView() {
        webView = findView(R.id.webView);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        url = getIntent().getStringExtra("url");
    }

    @Override
    protected void afterViewInit() {
        // Clients are installed before loadWebUrl, so the first page load already goes through
        // them and the JS interface.
        webView.setWebViewClient(new CmsWebViewClient(this, new WebJsInterface(this, webView), null));
        webView.setWebChromeClient(new CmsWebChromeClient());

        webView.loadWebUrl(url);
    }

    @Override
    public void onWebAction() {
        // Called through WebActionListener; it opens page 0 through PageOpenHelper with the flag
        // set to false.
        PageOpenHelper.openPage(this, 0, false);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    protected void onDestroy() {
        // releaseWebView runs after the base teardown and checks for null, so it does nothing if
        // the view was never found.
        super.onDestroy();
        releaseWebView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        // Back first navigates within the page history and consumes the event; only when there is
        // no earlier page does the key go to default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBackPage()) {
            webView.goBackPage();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 释放WebView
     */
    private void releaseWebView() {
        if (webView != null) {
            // Cache and history are cleared before destroyWebView, since the view is not used
            // after it is destroyed; the field is then set to null so a second release skips the
            // block.
            webView.clearWebCache(true);
            webView.clearWebHistory();
            webView.destroyDrawingCache();
            webView.destroyWebView();
            webView = null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // getClass() instead of a class literal lets a subclass trace under its own name.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
