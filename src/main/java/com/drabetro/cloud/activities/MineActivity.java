/*
 * Shows FiveMyFragment as a standalone screen and closes it when a task-completion event arrives.
 * launch opens it, and afterViewInit adds the fragment, flagged as activity-hosted, to the
 * container. initData sets the status bar and registers completeTask for TaskEntity events on the
 * default EventBus, and onDestroy unregisters it.
 */
package com.drabetro.cloud.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.Keep;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.common.ui.helper.StatusBarHelper;

import com.drabetro.cloud.base.BaseFragmentActivity;
import com.drabetro.cloud.cjy.task.entity.TaskEntity;
import com.drabetro.cloud.fragments.FiveMyFragment;
import com.mobile.auth.R;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import de.greenrobot.event.EventBus;

@NBSInstrumented
public class MineActivity extends BaseFragmentActivity {

    /**
     * No FLAG_ACTIVITY_NEW_TASK is added, so the context should be an Activity; Android rejects
     * starting an activity from other contexts without it.
     */
    public static void launch(Context context) {
        context.startActivity(new Intent(context, MineActivity.class));
    }

    @Override
    protected int getLayoutId() {
        // The layout comes from the app package's R class, while the container id in afterViewInit
        // comes from the imported com.mobile.auth R class.
        return com.cj.yun.laohekou.R.layout.aty_mine;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void afterViewInit() {
        Fragment fragment = new FiveMyFragment();
        Bundle bundle = new Bundle();
        // Tells the fragment it is hosted by this activity rather than embedded elsewhere.
        bundle.putBoolean("isFromActivity", true);
        fragment.setArguments(bundle);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        transaction.add(R.id.container, fragment);
        // Allows the commit even after state has been saved, at the cost that this add can be lost
        // if state is restored.
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarHelper.setStatusBar(this, -1, true);
        // Registers completeTask by method name, so the string must match that method exactly.
        EventBus.getDefault().register(this, "completeTask", TaskEntity.class);
    }



    @Keep
    public void completeTask(TaskEntity taskItem) {
        // Any TaskEntity event closes the screen; the event's contents are not inspected.
        finish();
    }

    @Override
    public void onClick(View v) {
        // No view is handled; only the instrumentation enter and exit calls run.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After unregistering, the destroyed activity no longer receives completeTask events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onCreate(Bundle bundle) {
        NBSTraceEngine.startTracing(MineActivity.class.getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, MineActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(MineActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(MineActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(MineActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(MineActivity.class.getName());
        super.onStop();
    }

}
