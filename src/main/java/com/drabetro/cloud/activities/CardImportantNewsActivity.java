/*
 * Shows the important-news screen with a card-style list, keeping the rest of
 * ImportantNewsActivity's behaviour. It overrides two of the parent's hooks: createAdapter
 * supplies a CardImportantNewsAdapter, and getStyleType reports a fixed style number. The adapter
 * is built from the parent's recyclerView, newsItems and newsMenu fields, so these must already be
 * set when the adapter is requested. The remaining overrides only add tracing around the base
 * lifecycle and key calls.
 */
package com.drabetro.cloud.activities;

import android.os.Bundle;
import android.view.KeyEvent;

import app.adapter.CardImportantNewsAdapter;
import app.adapter.ImportantNewsAdapter;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

@NBSInstrumented
public class CardImportantNewsActivity extends ImportantNewsActivity {

    @Override
    protected ImportantNewsAdapter createAdapter() {
        // The adapter receives the parent's own list, menu and view references, so changes the
        // parent makes to newsItems through those references are what this adapter shows.
        return new CardImportantNewsAdapter(recyclerView, newsItems, newsMenu, this);
    }

    @Override
    protected int getStyleType() {
        // A constant returned as is, to wherever the parent asks for the style type.
        return 6;
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Tracing brackets super.onCreate, so the parent's setup, including adapter creation if it
        // happens there, is measured.
        NBSTraceEngine.startTracing(CardImportantNewsActivity.class.getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Records the key, then leaves the handling to the parent.
        NBSActionInstrumentation.onKeyDownAction(keyCode, CardImportantNewsActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(CardImportantNewsActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(CardImportantNewsActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        // Reports the start to the state monitor before the parent's onStart runs.
        NBSApplicationStateMonitor.getInstance().activityStarted(CardImportantNewsActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(CardImportantNewsActivity.class.getName());
        super.onStop();
    }
}
