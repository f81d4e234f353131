/*
 * Screen that lists more report entries for one content id under a given title. start packs
 * contentId and title into the Intent, and initData reads them back. initView puts the title on
 * the TitleView, and afterViewInit hosts a BrokeListFragment whose BrokeMenuItem carries the
 * content id. The lifecycle and key overrides only add NBS instrumentation around their super
 * calls.
 */
package com.drabetro.cloud.broken.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.core.ui.broke.fragment.BrokeListFragment;

import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.cloud.broken.entities.BrokeMenuItem;
import com.drabetro.cloud.views.TitleView;
import com.mobile.auth.R;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

@NBSInstrumented
public class BrokeMoreActivity extends BaseActivity {

    private TitleView titleView;
    private String contentId;
    private String title;

    /**
     * Can be called from any Context; these extra keys must match the ones initData reads.
     */
    public static void start(Context context, String contentId, String title) {
        Intent intent = new Intent(context, BrokeMoreActivity.class);
        intent.putExtra("contentId", contentId);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected void afterViewInit() {
        // The fragment gets a new BrokeMenuItem with only its id set to contentId, under the
        // "menuItem" argument key; a null contentId passes through as a null id.
        Fragment fragment = new BrokeListFragment();
        Bundle bundle = new Bundle();
        BrokeMenuItem menuItem = new BrokeMenuItem();
        menuItem.setId(contentId);
        bundle.putSerializable("menuItem", menuItem);
        fragment.setArguments(bundle);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.container, fragment);
        // commitAllowingStateLoss lets the add go through even after the activity state has been
        // saved, at the cost of losing the add if that saved state is restored.
        ft.commitAllowingStateLoss();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // Without an Intent, contentId and title stay null, so the title view gets null text and
        // the fragment gets a null id.
        if (intent != null) {
            contentId = intent.getStringExtra("contentId");
            title = intent.getStringExtra("title");
        }
    }

    @Override
    protected void initView() {
        // title_view and the layout come from the app's R class, while R.id.container in
        // afterViewInit comes from the imported com.mobile.auth.R.
        titleView = findView(com.cj.yun.laohekou.R.id.title_view);
        titleView.setTitleText(title);
    }

    @Override
    public void onClick(View v) {
        // Only the instrumentation hooks run; a click here triggers no other action.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    protected int getLayoutId() {
        return com.cj.yun.laohekou.R.layout.aty_broke_more_layout;
    }

    @Override
    public void onCreate(Bundle bundle) {
        NBSTraceEngine.startTracing(BrokeMoreActivity.class.getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, BrokeMoreActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(BrokeMoreActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(BrokeMoreActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(BrokeMoreActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(BrokeMoreActivity.class.getName());
        super.onStop();
    }
}
