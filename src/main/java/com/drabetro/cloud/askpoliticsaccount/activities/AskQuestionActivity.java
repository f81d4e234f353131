/*
 * Hosts the question form, an AskFormFragment, under a title bar. initData reads the department
 * entity and the follow-up text from the intent, while initView hands the fragment the intent's
 * whole extras bundle, so the fragment reads the same keys itself. The title's back control and
 * the hardware back key both offer the back action to the fragment's handleBack first, and
 * permission results are passed on to it. The fragment therefore handles back steps and
 * permissions, and this activity only closes itself.
 */
package com.drabetro.cloud.askpoliticsaccount.activities;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import app.lornerio.ui.AskFormFragment;

import com.cj.yun.laohekou.R;
import com.drabetro.cloud.base.BaseFragmentActivity;
import com.drabetro.cloud.consult.entity.ConsultDepartmentEntity;
import com.drabetro.cloud.views.TitleView;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

@NBSInstrumented
public class AskQuestionActivity extends BaseFragmentActivity {
    public static int TYPE_NONE = 0;
    public static int TYPE_DEPARTMENT = 1;
    public static int TYPE_FOLLOW_UP = 2;
    private TitleView titleView;
    private ConsultDepartmentEntity department;
    private TextView leftButton;
    private AskFormFragment questionFragment;
    private String followUp;

    @Override
    protected int getLayoutId() {
        return R.layout.ask_edit_select;
    }

    @Override
    protected void afterViewInit() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // With no intent, department and followUp both stay null instead of followUp being empty.
        if (getIntent() == null) {
            return;
        }
        department = (ConsultDepartmentEntity) getIntent().getSerializableExtra("entity");
        // A missing "zhuiwen" extra becomes an empty string.
        followUp = getIntent().getStringExtra("zhuiwen") != null ? getIntent().getStringExtra("zhuiwen") : "";
    }

    /**
     * questionFragment is created here and used by onClick, onKeyDown and
     * onRequestPermissionsResult, so those handlers rely on this method having run first. commit
     * schedules the add instead of performing it at once.
     */
    @Override
    protected void initView() {
        titleView = findView(R.id.title_view);
        titleView.setTitleRes(R.string.put_question_label);
        leftButton = findViewById(R.id.title_left);
        leftButton.setOnClickListener(this);
        questionFragment = new AskFormFragment();
        questionFragment.setArguments(getIntent().getExtras());
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(com.mobile.auth.R.id.container, questionFragment);
        ft.commit();
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.title_left:
                // the fragment may consume the back action itself
                if (!questionFragment.handleBack()) {
                    // Only reached when the fragment did not consume the back action.
                    finishActi(this, 1);
                }
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Every key press is recorded first. For the back key, a true result from handleBack consumes
     * the event so the default handling never runs; other keys, and a false result, go to the
     * default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, AskQuestionActivity.class.getName());
        if (keyCode == KeyEvent.KEYCODE_BACK && questionFragment.handleBack()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The activity's own handling runs first, then the same request code, permissions and results
     * are passed to the form fragment.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        questionFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onCreate(Bundle instance) {
        NBSTraceEngine.startTracing(AskQuestionActivity.class.getName());
        super.onCreate(instance);
        NBSAppInstrumentation.activityCreateEndIns();
    }


    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(AskQuestionActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(AskQuestionActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(AskQuestionActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(AskQuestionActivity.class.getName());
        super.onStop();
    }
}
