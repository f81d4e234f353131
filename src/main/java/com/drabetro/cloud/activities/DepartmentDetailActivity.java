/*
 * Shows one department: a header built from a DepartmentItem, and a tabbed pager of that
 * department's content lists. start() puts the item in the intent, and initData reads it back
 * under the same key; initView dereferences it, so the item must be non-null by the time initView
 * runs. The header takes one of two layouts depending on whether a background image URL is
 * present. The nested pager adapter builds one fragment per content entry whose bind type it
 * recognises, and TabPageIndicator shows the entries' names as tabs.
 */
package com.drabetro.cloud.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import app.adapter.BaseFragmentPagerAdapter;

import com.cj.yun.laohekou.R;
import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.cloud.base.BaseFragment;
import com.drabetro.cloud.entities.DepartmentItem;
import com.drabetro.cloud.fragments.TwentyFourMoreFragment;
import com.drabetro.cloud.fragments.WebPageFragment;
import com.drabetro.cloud.utils.ScreenUtils;
import com.drabetro.cloud.views.TitleView;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class DepartmentDetailActivity extends BaseActivity {
    private DepartmentItem departmentItem;
    private TitleView titleView;
    private TextView descView;
    private CardView cardDesc;
    private TextView cardDescView;
    private View line;

    /**
     * The "departmentItem" key must match the one initData reads with getSerializableExtra.
     */
    public static void start(Context context, DepartmentItem departmentItem) {
        Intent intent = new Intent(context, DepartmentDetailActivity.class);
        intent.putExtra("departmentItem", departmentItem);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.aty_department_detail;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // With no intent or no extra, departmentItem stays null and initView then throws at its
        // first use, so callers should launch through start().
        if (intent != null) {
            departmentItem = (DepartmentItem) intent.getSerializableExtra("departmentItem");
        }
    }

    @Override
    protected void initView() {
        titleView = findView(R.id.title_view);
        descView = findView(R.id.tv_desc);
        cardDesc = findView(R.id.card_desc);
        cardDescView = findView(R.id.tv_card_desc);
        line = findView(R.id.line);
        ImageView backImage = findViewById(R.id.iv_back);

        titleView.setTitleText(departmentItem.getName());
        titleView.setTitleIcon(departmentItem.getIcon());

        // With no background: the banner is hidden, and the plain description and its divider are
        // shown only when desc is non-empty. With a background: a banner plus a card description,
        // the card shown only when desc is non-empty.
        if (TextUtils.isEmpty(departmentItem.getBackground())) {
            backImage.setVisibility(View.GONE);
            if (TextUtils.isEmpty(departmentItem.getDesc())) {
                descView.setVisibility(View.GONE);
            } else {
                // The divider is switched on only in this branch; otherwise it keeps the
                // visibility set in the layout.
                line.setVisibility(View.VISIBLE);
                descView.setVisibility(View.VISIBLE);
                descView.setText(departmentItem.getDesc());
            }
        } else {
            backImage.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams layoutParams = backImage.getLayoutParams();
            layoutParams.width = ScreenUtils.getScreenWidth(this);
            // Keeps the banner at a 3:1 ratio: a 1080 px screen gives 1080 × 360, and integer
            // division drops any remainder, so 1081 also gives 360.
            layoutParams.height = layoutParams.width / 3;
            backImage.setLayoutParams(layoutParams);
            // imageLoader is not declared here, so it comes from BaseActivity.
            imageLoader.displayImage(departmentItem.getBackground(), backImage);
            if (TextUtils.isEmpty(departmentItem.getDesc())) {
                cardDesc.setVisibility(View.GONE);
            } else {
                cardDesc.setVisibility(View.VISIBLE);
                cardDescView.setText(departmentItem.getDesc());
            }
        }

        ViewPager viewPager = findViewById(R.id.view_pager);
        TabPageIndicator indicator = findViewById(R.id.indicator);
        // The adapter builds every fragment in its constructor, so the content lists are read
        // once, here. The indicator is attached after the adapter is set so it can read the page
        // titles.
        viewPager.setAdapter(new DepartmentPagerAdapter(getSupportFragmentManager(),
                departmentItem.getContentlists()));
        indicator.setViewPager(viewPager);
    }

    /**
     * Left empty because initView already does all the setup, including the pager.
     */
    @Override
    protected void afterViewInit() {

    }

    @Override
    public void onClick(View v) {
        // No view click does anything here beyond the tracing enter/exit pair.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing brackets super.onCreate, which covers the base class's layout and init hooks.
        NBSTraceEngine.startTracing(DepartmentDetailActivity.class.getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(DepartmentDetailActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(DepartmentDetailActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(DepartmentDetailActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(DepartmentDetailActivity.class.getName());
        super.onStop();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, DepartmentDetailActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    /**
     * One page per content list entry that can be shown. Fragments and their titles are created up
     * front and kept in the order of the entries.
     */
    class DepartmentPagerAdapter extends BaseFragmentPagerAdapter {
        /**
         * fragments and titles are appended together, so index i in both always refers to the same
         * shown entry.
         */
        List<BaseFragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        List<DepartmentItem.ContentlistsBean> contentLists;

        public DepartmentPagerAdapter(FragmentManager fm, List<DepartmentItem.ContentlistsBean> contentLists) {
            super(fm);
            this.contentLists = contentLists;
            addFragments();
        }

        private void addFragments() {
            // A null list leaves both lists empty, giving a pager with zero pages.
            if (contentLists == null) return;
            for (DepartmentItem.ContentlistsBean item : contentLists) {
                BaseFragment fragment = null;
                Bundle bundle = new Bundle();
                // bind_type is compared by calling equals on the entry's value, so every entry
                // needs a non-null bind_type. "list" gives a TwentyFourMoreFragment with
                // contentId, "link" gives a WebPageFragment with url, and any other value leaves
                // fragment null.
                if (item.getBind_type().equals("list")) {
                    fragment = new TwentyFourMoreFragment();
                    bundle.putString("contentId", item.getContentlistid());
                } else if (item.getBind_type().equals("link")) {
                    fragment = new WebPageFragment();
                    bundle.putString("url", item.getLink());
                }
                // Unrecognised entries add neither a page nor a title, so positions count only
                // shown entries: bind types [list, video, link] give 2 pages, with the link page
                // at position 1.
                if (fragment != null) {
                    fragment.setArguments(bundle);
                    fragments.add(fragment);
                    titles.add(item.getName());
                }
            }
        }

        @Override
        public int getCount() {
            // Counts shown pages, which can be fewer than the entries in contentLists.
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Uses the same position as getItem, which is valid because of the paired appends.
            return titles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the pre-built instance for the position rather than creating a new fragment
            // on each call.
            return fragments.get(position);
        }
    }
}
