package com.drabetro.cloud.askpoliticsaccount.activities;

import app.lornerio.ui.AskDetailFragment;

import com.cj.yun.laohekou.R;
import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.cloud.views.TitleView;

/**
 * 我的问政: the signed-in member's questions (AskDetailFragment).
 */
public class MyAskActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.ask_edit_select;
    }

    @Override
    protected void initView() {
        ((TitleView) findView(R.id.title_view)).setTitleRes(R.string.my_ask_title);
        // The list is the fragment's own; this screen gives only the title and R.id.container.
        getSupportFragmentManager().beginTransaction().add(R.id.container, new AskDetailFragment()).commit();
    }
}
