package com.drabetro.cloud.activities;

import android.os.Bundle;

import com.cj.yun.laohekou.R;
import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.cloud.entities.MenuEntity;
import com.drabetro.cloud.fragments.HomeFragment;
import com.drabetro.cloud.views.TitleView;

/**
 * A menu opened in a screen of its own (extra "MenuEntity"): its name over its modules.
 */
public class FindNewsContainersActivity extends BaseActivity {
    private MenuEntity menu;

    @Override
    protected int getLayoutId() {
        return R.layout.aty_24_hotnews_more;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The extra must be present, since initView and afterViewInit read its fields.
        menu = (MenuEntity) getIntent().getSerializableExtra("MenuEntity");
    }

    @Override
    protected void initView() {
        ((TitleView) findView(R.id.title_view)).setTitleText(menu.name);
    }

    @Override
    protected void afterViewInit() {
        HomeFragment fragment = new HomeFragment();
        Bundle arguments = new Bundle();
        // HomeFragment is given only the menu's id, under "menuid".
        arguments.putInt("menuid", menu.menuid);
        fragment.setArguments(arguments);
        // This commits even if the activity state was already saved; the fragment added then is
        // not kept across a restore.
        getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commitAllowingStateLoss();
    }
}
