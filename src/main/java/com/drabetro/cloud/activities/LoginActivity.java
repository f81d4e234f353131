package com.drabetro.cloud.activities;

import android.view.View;
import android.widget.EditText;

import com.cj.yun.laohekou.R;
import com.cmstopcloud.librarys.utils.StringUtils;
import com.cmstopcloud.librarys.utils.ToastUtils;
import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.cloud.entities.AccountEntity;
import com.drabetro.cloud.entities.LoginAccountEntity;
import com.drabetro.cloud.listener.LoginType;
import com.drabetro.cloud.views.TitleView;

import de.greenrobot.event.EventBus;

/**
 * Stand-in for the sign-in service: the user types a user name, which becomes the member id of
 * the stored account; the screen that asked hears of it through a LoginAccountEntity event.
 */
public class LoginActivity extends BaseActivity {
    public static final String EXTRA_LOGIN_TYPE = "loginType";
    private EditText nameView;

    @Override
    protected int getLayoutId() {
        return R.layout.aty_login;
    }

    @Override
    protected void initView() {
        ((TitleView) findView(R.id.title_view)).setTitleRes(R.string.login_button);
        nameView = findView(R.id.login_name);
        findView(R.id.login_button).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String name = nameView.getText().toString().trim();
        // An empty or blank-only name shows the hint and keeps the screen open.
        if (StringUtils.isEmpty(name)) {
            ToastUtils.show(this, R.string.login_name_hint);
            return;
        }
        AccountEntity account = new AccountEntity();
        account.memberid = name;
        // The account is stored before the event is posted, so a listener that checks
        // AccountUtils.isLogin already sees the member.
        AccountUtils.setAccountEntity(this, account);
        LoginAccountEntity event = new LoginAccountEntity();
        event.isSuccess = true;
        // The type the opener passed is handed back unchanged, and is null if none was passed.
        event.loginType = (LoginType) getIntent().getSerializableExtra(EXTRA_LOGIN_TYPE);
        finish();
        EventBus.getDefault().post(event);
    }
}
