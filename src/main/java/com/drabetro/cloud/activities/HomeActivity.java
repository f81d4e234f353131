package com.drabetro.cloud.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.cj.yun.laohekou.R;
import com.drabetro.cloud.base.AppConfig;
import com.drabetro.cloud.base.AppData;
import com.drabetro.cloud.base.BaseFragment;
import com.drabetro.cloud.base.BaseFragmentActivity;
import com.drabetro.cloud.base.SharePreferenceHelper;
import com.drabetro.cloud.cjy.fragment.CjySpecialFragment;
import com.drabetro.cloud.entities.EBMenuEntity;
import com.drabetro.cloud.entities.MenuChildEntity;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.entities.UpdateAppEntity;
import com.drabetro.cloud.fragments.FiveMyFragment;
import com.drabetro.cloud.fragments.HomeFragment;
import com.drabetro.cloud.officialaccount.activity.PlatformDetailActivity;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsSubscriber;

import app.feature.helper.AppDialogHelper;
import app.lornerio.ui.LorneRioFragment;
import app.officialaccount.platform.PlatformHomeFragment;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * The main screen: a tab bar under a container, one top-level fragment a tab. The tabs show the
 * main menus in order, menu ids 1, 2, ...: a channel or a module's "more" asking for a menu
 * (EBMenuEntity) shows its tab.
 */
public class HomeActivity extends BaseFragmentActivity {
    private final List<Fragment> tabFragments = new ArrayList<>();
    private LinearLayout tabBar;
    private int currentTab = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.aty_home;
    }

    @Override
    protected void initView() {
        tabBar = findView(R.id.home_tab_bar);
        // The order of these calls is the tab order. Tab index i serves menu id i + 1, and
        // switchMenu depends on that.
        addTab(getString(R.string.tab_home), new HomeFragment());
        addTab(getString(R.string.tab_special), newSpecialTab());
        // askTab() runs before this addTab, so it sees two tabs and gives menu id 3, matching this
        // tab's index 2.
        addTab(getString(R.string.tab_ask), askTab());
        addTab(getString(R.string.platform_title), PlatformDetailActivity.withAccount(new PlatformHomeFragment(), null));
        addTab(getString(R.string.mine_title), new FiveMyFragment());
        // EBMenuEntity events are delivered to the method named "switchMenu".
        EventBus.getDefault().register(this, "switchMenu", EBMenuEntity.class);
    }

    /** The ask-the-government tab, for the menu of the tab it is added as. */
    private Fragment askTab() {
        MenuChildEntity menu = new MenuChildEntity();
        // This reads the size before the tab is added, so the id is the new tab's index plus 1.
        menu.setMenuid(tabFragments.size() + 1);
        menu.setList_name(getString(R.string.tab_ask));
        Bundle arguments = new Bundle();
        arguments.putSerializable("entity", menu);
        Fragment fragment = new LorneRioFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    public void switchMenu(EBMenuEntity entity) {
        // Menu id 1 is tab 0. Ids outside the tabs are ignored.
        int index = entity.menuChildEntity.getMenuid() - 1;
        if (index >= 0 && index < tabFragments.size()) {
            selectTab(index);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering first means no menu event arrives once the screen is being destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void afterViewInit() {
        // Without a "page" extra, the first (home) tab shows.
        selectTab(getIntent().getIntExtra("page", 0));
        // The start prompt is shown whether this request succeeds or fails. On failure the last
        // saved update info decides.
        CTMediaCloudRequest.getInstance().requestUpdateApp(UpdateAppEntity.class, new CmsSubscriber<UpdateAppEntity>(this) {
            @Override
            public void onSuccess(UpdateAppEntity entity) {
                AppData.getInstance().setUpdateAppEntity(activity, entity);
                showStartDialog();
            }

            @Override
            public void onFailure(String message) {
                showStartDialog();
            }
        });
    }

    /**
     * The one prompt of the start: the update dialog when a newer version is out (as the server
     * last told), else the push prompt while notifications are off, else the rating prompt when
     * it is due.
     */
    private void showStartDialog() {
        // When the update dialog is shown, no other prompt follows.
        if (AppDialogHelper.showUpdateDialog(this)) {
            return;
        }
        if (!NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            AppDialogHelper.showPushDialog(this);
        } else if (SharePreferenceHelper.isRateDue(this)) {
            AppDialogHelper.showRatingDialog(this);
        }
    }

    /** Brought back to the front by PageOpenHelper: shows the page (tab) it names. */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without a "page" extra, the current tab is kept, since selecting it again does nothing.
        selectTab(intent.getIntExtra("page", currentTab));
    }

    /** The topics tab: the topic page of the topic AppConfig names. */
    private Fragment newSpecialTab() {
        NewItem topic = new NewItem();
        topic.setContentid(AppConfig.SPECIAL_CONTENTID);
        Bundle args = new Bundle();
        args.putSerializable("entity", topic);
        Fragment fragment = new CjySpecialFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void addTab(String title, Fragment fragment) {
        // The index is taken before adding, so it equals both the fragment's position in
        // tabFragments and the label's position in the tab bar.
        final int index = tabFragments.size();
        tabFragments.add(fragment);
        TextView tab = new TextView(this);
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(index);
            }
        });
        // Zero width with weight 1 splits the bar evenly between tabs.
        tabBar.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
    }

    /**
     * Shows the fragment of the given tab, adding it the first time, and hides the one shown
     * before.
     */
    public void selectTab(int index) {
        // Selecting the shown tab again does nothing.
        if (index == currentTab) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // currentTab is -1 until the first selection, so there is nothing to hide then.
        if (currentTab >= 0) {
            Fragment old = tabFragments.get(currentTab);
            if (old instanceof BaseFragment) {
                ((BaseFragment) old).onTabPauseFragment();
            }
            transaction.hide(old);
        }
        Fragment fragment = tabFragments.get(index);
        // Tabs are added once and then only hidden and shown, so each keeps its state between
        // switches.
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.home_container, fragment);
        }
        transaction.commitAllowingStateLoss();
        // Every label is recoloured, so only the selected tab has the selected color.
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            ((TextView) tabBar.getChildAt(i)).setTextColor(ContextCompat.getColor(this,
                    i == index ? R.color.color_f7423c : R.color.color_777777));
        }
        currentTab = index;
    }
}
