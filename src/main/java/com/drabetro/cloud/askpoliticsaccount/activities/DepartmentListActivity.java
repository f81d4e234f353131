/*
 * Shows two tabs of departments in a pager that cannot be swiped. initView sets both tabs up as if
 * the first were selected, then requests the department types using the "askkey" preference. On
 * success, the first two returned types name the tabs and become a OneCityFragment and a
 * BureauFragment, each given its id and name and the menu entity from the intent. Only then is the
 * pager adapter installed. Tab clicks switch the page and swap the text and fill colours, and the
 * title's left button closes the activity through AppManager.
 */
package com.drabetro.cloud.askpoliticsaccount.activities;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.lornerio.ui.BureauFragment;
import app.lornerio.ui.OneCityFragment;

import com.cj.yun.laohekou.R;
import com.drabetro.cloud.askpoliticsaccount.entity.DepTypeEntity;
import com.drabetro.cloud.askpoliticsaccount.view.NoSildeViewpager;
import com.drabetro.cloud.base.BaseFragmentActivity;
import com.drabetro.cloud.entities.MenuChildEntity;
import com.drabetro.cloud.utils.ShapeColorUtils;
import com.drabetro.cloud.views.TitleView;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.OpenCmsClient;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.cmstopcloud.librarys.utils.AppManager;
import com.cmstopcloud.librarys.utils.ToastUtils;
import com.cmstopcloud.librarys.utils.XmlUtils;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.util.ArrayList;

@NBSInstrumented
public class DepartmentListActivity extends BaseFragmentActivity {

    private TextView titleLeftView;
    private TitleView titleView;
    private LinearLayout tabLayout;

    private TextView bureauTab;
    private TextView citiesTab;

    private OpenCmsClient request;

    /**
     * Read from the "itemEntity" extra and passed to both fragments under "type". It may be null.
     */
    private MenuChildEntity menuEntity;
    private String oneCityName;
    private String bureauName;
    private int bureauId;
    private int oneCityId;
    private NoSildeViewpager viewPager;
    /**
     * Null until the department types load, and the pager adapter reads it only after that.
     */
    private ArrayList<Fragment> fragments;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(DepartmentListActivity.class.getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode,DepartmentListActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        switch (view.getId()) {
            // The first tab shows page 0. The selected tab gets white text on the highlight fill,
            // and the other gets dark text on a white fill. Both tab backgrounds must be
            // GradientDrawables for the casts to work.
            case R.id.cities_counties:
                viewPager.setCurrentItem(0);
                citiesTab.setTextColor(Color.parseColor("#ffffff"));
                bureauTab.setTextColor(Color.parseColor("#333333"));
                ShapeColorUtils.setSolidColor((GradientDrawable) citiesTab.getBackground(), Color.parseColor("#DA5857"));
                ShapeColorUtils.setSolidColor((GradientDrawable) bureauTab.getBackground(), Color.parseColor("#ffffff"));
                break;
            case R.id.bureau:
                // Mirror of the first tab: shows page 1 and swaps the colours the other way.
                viewPager.setCurrentItem(1);
                citiesTab.setTextColor(Color.parseColor("#333333"));
                bureauTab.setTextColor(Color.parseColor("#ffffff"));
                ShapeColorUtils.setSolidColor((GradientDrawable) bureauTab.getBackground(), Color.parseColor("#DA5857"));
                ShapeColorUtils.setSolidColor((GradientDrawable) citiesTab.getBackground(), Color.parseColor("#ffffff"));
                break;
            case R.id.title_left:
                // Closes this activity through AppManager rather than by calling finish directly.
                AppManager.getAppManager().finishActivity(DepartmentListActivity.class);
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelApiRequest(request);
        AppManager.getAppManager().finishActivity(DepartmentListActivity.class);

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        menuEntity = (MenuChildEntity) getIntent().getSerializableExtra("itemEntity");

    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(DepartmentListActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(DepartmentListActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(DepartmentListActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(DepartmentListActivity.class.getName());
        super.onStop();
    }

    @Override
    protected void initView() {
        tabLayout = this.findView(R.id.dep_ll);
        viewPager = this.findView(R.id.dep_list_vp);
        citiesTab = this.findView(R.id.cities_counties);
        bureauTab = this.findView(R.id.bureau);
        titleView = findView(R.id.title_view);
        titleLeftView = titleView.findViewById(R.id.title_left);
        titleLeftView.setOnClickListener(this);
        titleView.setTitleText("部门列表");
        citiesTab.setOnClickListener(this);
        bureauTab.setOnClickListener(this);

        // Sets the starting look to match the first tab being selected, the same colours its click
        // applies.
        citiesTab.setTextColor(Color.parseColor("#ffffff"));
        bureauTab.setTextColor(Color.parseColor("#333333"));
        ShapeColorUtils.setSolidColor((GradientDrawable) citiesTab.getBackground(), Color.parseColor("#DA5857"));
        ShapeColorUtils.setSolidColor((GradientDrawable) bureauTab.getBackground(), Color.parseColor("#ffffff"));

        // The stored "askkey" value, empty if it was never saved, selects which department types
        // are returned.
        String askKey = XmlUtils.getInstance(activity).getKeyStringValue("askkey", "");

        requestDepartmentTypes(askKey);
    }

    @Override
    protected void afterViewInit() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.ask_depart_list;
    }

    private void requestDepartmentTypes(String askKey) {
        // Kept so that onDestroy can cancel a response that has not yet arrived.
        request = CTMediaCloudRequest.getInstance().requestDepTypelist(askKey, DepTypeEntity.class, new CmsSubscriber<DepTypeEntity>(activity) {
            @Override
            public void onSuccess(DepTypeEntity depTypeEntity) {
                if (depTypeEntity != null) {
                    // Expects at least two entries in app: index 0 fills the first tab and index 1
                    // fills the second.
                    DepTypeEntity oneCity = depTypeEntity.app.get(0);
                    oneCityName = oneCity.deptype_name;
                    citiesTab.setText(oneCityName);
                    oneCityId = oneCity.deptype;
                    DepTypeEntity bureau = depTypeEntity.app.get(1);
                    bureauName = bureau.deptype_name;
                    bureauTab.setText(bureauName);
                    bureauId = bureau.deptype;

                    fragments = new ArrayList<>();
                    Fragment oneCityFragment = new OneCityFragment();
                    Bundle oneBundle = new Bundle();
                    oneBundle.putSerializable("type", menuEntity);
                    // The two fragments use different argument keys ("OneCityID"/"OneCityName" and
                    // "buerid"/"bur_name"), and each fragment must read its own keys.
                    oneBundle.putSerializable("OneCityID", oneCityId);
                    oneBundle.putSerializable("OneCityName", oneCityName);
                    oneCityFragment.setArguments(oneBundle);
                    fragments.add(oneCityFragment);
                    Fragment bureauFragment = new BureauFragment();
                    Bundle bureauBundle = new Bundle();
                    bureauBundle.putSerializable("type", menuEntity);
                    bureauBundle.putSerializable("buerid", bureauId);
                    bureauBundle.putSerializable("bur_name", bureauName);
                    bureauFragment.setArguments(bureauBundle);
                    fragments.add(bureauFragment);
                    // Swiping is turned off, so only the tab clicks change the page.
                    viewPager.setPagingEnabled(false);
                    // The adapter is created only after fragments is filled, because getItem and
                    // getCount read it.
                    DepartmentPagerAdapter adapter = new DepartmentPagerAdapter(getSupportFragmentManager());
                    viewPager.setAdapter(adapter);
                    viewPager.setCurrentItem(0);
                }
            }

            // A failure leaves the tabs with their layout text and an empty pager, and says so.
            @Override
            public void onFailure(String error) {
                ToastUtils.show(activity, R.string.load_fail);
            }
        });
    }

    /**
     * Serves the prepared fragments by position, so getCount is 2 after a successful load.
     */
    private class DepartmentPagerAdapter extends FragmentPagerAdapter {

        public DepartmentPagerAdapter(FragmentManager fm) {
            super(fm);

        }

        @Override
        public Fragment getItem(int position) {

            // FragmentPagerAdapter calls this only for a page whose fragment is not already held
            // by the fragment manager.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

    }
}
