/*
 * Shows the confirmation screen after a question is sent and reports through EventBus how the user
 * leaves it. Setting up the view stores an "askstatement" entry through XmlUtils. Both the title's
 * back control and the back-to-consult button go through finish(), which posts EBAskEntity. The
 * consult button first posts EBBackToConsultEntity, so subscribers get that event before
 * EBAskEntity.
 */
package com.drabetro.cloud.askpoliticsaccount.activities;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.cj.yun.laohekou.R;
import com.drabetro.cloud.askpoliticsaccount.entity.EBBackToConsultEntity;
import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.cloud.cjy.entity.EBAskEntity;
import com.drabetro.cloud.views.TitleView;
import com.cmstopcloud.librarys.utils.XmlUtils;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import de.greenrobot.event.EventBus;

@NBSInstrumented
public class ASkCompleteActivity extends BaseActivity {

    private String weizhenExtra;
    private TextView backToConsultButton;

    @Override
    protected int getLayoutId() {
        return R.layout.ask_complet_activity;
    }

    @Override
    protected void afterViewInit() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The "weizhen" extra is read twice, and a missing extra is stored as an empty string
        // instead of null.
        weizhenExtra = getIntent().getStringExtra("weizhen") != null ? getIntent().getStringExtra("weizhen") : "";
    }

    /**
     * Because the post follows super.finish inside this override, EBAskEntity goes out on every
     * call to finish on this screen, from either button or from any other caller.
     */
    @Override
    public void finish() {
        super.finish();
        EventBus.getDefault().post(new EBAskEntity());
    }

    @Override
    protected void initView() {
        TitleView mTitleView = findView(R.id.title_view);
        mTitleView.setTitleRes(R.string.put_question_label);
        mTitleView.findViewById(R.id.title_left).setOnClickListener(this);
        backToConsultButton = findViewById(R.id.back_to_consult);
        backToConsultButton.setOnClickListener(this);
        // Writes the key with itself as the value, and does so each time the view is set up.
        XmlUtils.getInstance(activity).saveKey("askstatement", "askstatement");

    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.title_left:
                finish();
                break;
            // The order matters: finish itself posts EBAskEntity, so swapping these two lines
            // would change the order in which subscribers see the events.
            case R.id.back_to_consult:
                EventBus.getDefault().post(new EBBackToConsultEntity());
                finish();
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onCreate(Bundle instance) {
        NBSTraceEngine.startTracing(ASkCompleteActivity.class.getName());
        super.onCreate(instance);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode,ASkCompleteActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(ASkCompleteActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(ASkCompleteActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(ASkCompleteActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(ASkCompleteActivity.class.getName());
        super.onStop();
    }
}
