/*
 * Shows more items for a given content id inside one fragment. start() packs the content id, title
 * and site id into an intent, and initData reads them back under the same keys. initView shows the
 * title, and afterViewInit adds the fragment from buildContentFragment to the container.
 * Monitoring calls use getClass().getName(), so a subclass reports under its own name.
 */
package com.drabetro.cloud.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.cloud.base.BaseFragment;
import com.drabetro.cloud.fragments.TwentyFourMoreFragment;
import com.drabetro.cloud.views.TitleView;
import com.mobile.auth.R;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

@NBSInstrumented
public class TwentyFourMoreActivity extends BaseActivity {

    /**
     * Protected, like buildContentFragment, so a subclass can build a different fragment from the
     * same id.
     */
    protected String contentId;
    private String title;
    private String siteId;

    /**
     * These keys must match the ones read in initData; the site id travels as the lowercase
     * "siteid" here, there and in the fragment arguments.
     */
    public static void start(Context context, String itemId, String title, String siteId) {
        Intent intent = new Intent(context, TwentyFourMoreActivity.class);
        intent.putExtra("contentId", itemId);
        intent.putExtra("title", title);
        intent.putExtra("siteid", siteId);
        context.startActivity(intent);
    }

    /**
     * The fragment receives only the content id and the site id, while the title stays with the
     * activity's title bar. Null values from a missing extra are passed on as they are.
     */
    protected BaseFragment buildContentFragment() {
        TwentyFourMoreFragment mTwentyFourMoreFragment = new TwentyFourMoreFragment();
        Bundle articleFragmentBundle = new Bundle();
        articleFragmentBundle.putString("contentId", contentId);
        articleFragmentBundle.putString("siteid", siteId);
        mTwentyFourMoreFragment.setArguments(articleFragmentBundle);
        return mTwentyFourMoreFragment;
    }

    /**
     * commitAllowingStateLoss lets the add go through even after the activity state has been
     * saved, at the cost that the change may be lost if that state is later restored.
     */
    @Override
    protected void afterViewInit() {
        FragmentTransaction mFragmentTransaction = getSupportFragmentManager()
                .beginTransaction();
        mFragmentTransaction.add(R.id.container,
                buildContentFragment());
        mFragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * With no intent all three fields stay null, so initView keeps the layout's title and the
     * fragment gets null arguments.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            contentId = intent.getStringExtra("contentId");
            title = intent.getStringExtra("title");
            siteId = intent.getStringExtra("siteid");
        }
    }

    @Override
    protected void initView() {
        TitleView titleView = findView(com.cj.yun.laohekou.R.id.title_view);

        // A null or empty title leaves whatever text the title view already shows.
        if (!TextUtils.isEmpty(title)) {
            titleView.setTitleText(title);
        }

    }

    @Override
    protected int getLayoutId() {
        return com.cj.yun.laohekou.R.layout.aty_24_hotnews_more;
    }

    /**
     * No click is handled here; only the monitoring enter and exit calls run.
     */
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onCreate(Bundle instance) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(instance);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
