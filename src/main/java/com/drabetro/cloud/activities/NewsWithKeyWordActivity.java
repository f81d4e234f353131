/*
 * Lists news for a single keyword by reusing TwentyFourMoreActivity and swapping in its own
 * content fragment. start passes the keyword under both "keyword" and "title". initData reads it
 * back after the parent's initData, and buildContentFragment hands the inherited contentId and the
 * keyword to a KeywordNewsFragment.
 */
package com.drabetro.cloud.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.drabetro.cloud.base.BaseFragment;
import com.drabetro.cloud.fragments.KeywordNewsFragment;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

@NBSInstrumented
public class NewsWithKeyWordActivity extends TwentyFourMoreActivity {
	private String keyword;

	public static void start(Context context, String keyword) {
		Intent intent = new Intent(context, NewsWithKeyWordActivity.class);
		intent.putExtra("keyword", keyword);
		// The keyword doubles as the title extra, so no separate title is needed.
		intent.putExtra("title", keyword);
		context.startActivity(intent);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		// The parent's initData runs first. contentId used below is an inherited field that this
		// class never sets.
		super.initData(savedInstanceState);
		Intent intent = getIntent();
		if (intent != null) {
			// If the extra is missing, keyword stays null and is passed to the fragment as null.
			keyword = intent.getStringExtra("keyword");
		}
	}

	@Override
	protected BaseFragment buildContentFragment() {
		// Builds a fresh fragment on each call, with only these two arguments in its bundle.
		BaseFragment fragment = new KeywordNewsFragment();
		Bundle bundle = new Bundle();
		bundle.putString("contentId", contentId);
		bundle.putString("keyword", keyword);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onCreate(Bundle bundle) {
		NBSTraceEngine.startTracing(NewsWithKeyWordActivity.class.getName());
		super.onCreate(bundle);
		NBSAppInstrumentation.activityCreateEndIns();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		NBSActionInstrumentation.onKeyDownAction(keyCode, NewsWithKeyWordActivity.class.getName());
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onRestart() {
		NBSAppInstrumentation.activityRestartBeginIns(NewsWithKeyWordActivity.class.getName());
		super.onRestart();
		NBSAppInstrumentation.activityRestartEndIns();
	}

	@Override
	public void onResume() {
		NBSAppInstrumentation.activityResumeBeginIns(NewsWithKeyWordActivity.class.getName());
		super.onResume();
		NBSAppInstrumentation.activityResumeEndIns();
	}

	@Override
	public void onStart() {
		NBSApplicationStateMonitor.getInstance().activityStarted(NewsWithKeyWordActivity.class.getName());
		super.onStart();
		NBSAppInstrumentation.activityStartEndIns();
	}

	@Override
	public void onStop() {
		NBSApplicationStateMonitor.getInstance().activityStopped(NewsWithKeyWordActivity.class.getName());
		super.onStop();
	}

}
