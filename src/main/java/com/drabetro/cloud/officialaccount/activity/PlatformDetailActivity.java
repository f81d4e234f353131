package com.drabetro.cloud.officialaccount.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.cj.yun.laohekou.R;
import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.cloud.views.TitleView;

import app.officialaccount.platform.PlatformHomeFragment;
import app.officialaccount.platform.PlatformMyAnswerFragment;
import app.officialaccount.platform.PlatformNoAnswerFragment;

/**
 * An official account's page (extra "accountId"), one tab each: its articles, its questions and
 * answers under the account's header, and the member's own questions not answered yet.
 */
public class PlatformDetailActivity extends BaseActivity {
    /**
     * The first tab is the one shown on start. onClick treats any id other than the first two as
     * the last tab.
     */
    private static final int[] TABS = {R.id.platform_tab_home, R.id.platform_tab_answer, R.id.platform_tab_mine};
    private String accountId;

    public static void start(Context context, String accountId) {
        context.startActivity(new Intent(context, PlatformDetailActivity.class).putExtra("accountId", accountId));
    }

    /**
     * The fragment, with the account's id as its "accountId" argument (null: all accounts).
     */
    public static Fragment withAccount(Fragment fragment, String accountId) {
        Bundle args = new Bundle();
        args.putString("accountId", accountId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.aty_platform_detail;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // May be null when the extra is missing; it is handed on to each tab as is.
        accountId = getIntent().getStringExtra("accountId");
    }

    @Override
    protected void initView() {
        ((TitleView) findView(R.id.title_view)).setTitleRes(R.string.platform_title);
        for (int tab : TABS) {
            findView(tab).setOnClickListener(this);
        }
    }

    @Override
    protected void afterViewInit() {
        // Going through onClick also marks the first tab as selected.
        onClick(findView(TABS[0]));
    }

    /** A tab: its fragment replaces the one shown. */
    @Override
    public void onClick(View v) {
        // A new fragment is made on every tap, so tapping the tab already shown reloads it.
        Fragment fragment = v.getId() == R.id.platform_tab_home ? new PlatformHomeFragment()
                : v.getId() == R.id.platform_tab_answer ? new PlatformMyAnswerFragment() : new PlatformNoAnswerFragment();
        // commitAllowingStateLoss still switches the tab after the state was saved, at the cost of
        // that switch being lost on restore.
        getSupportFragmentManager().beginTransaction().replace(R.id.platform_container, withAccount(fragment, accountId)).commitAllowingStateLoss();
        for (int tab : TABS) {
            findView(tab).setSelected(tab == v.getId());
        }
    }
}
