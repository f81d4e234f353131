package com.drabetro.cloud.fragments;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.adapter.ModuleLoopAdapter;

import com.cj.yun.laohekou.R;
import com.cmstopcloud.librarys.utils.ToastUtils;
import com.drabetro.cloud.activities.PaycodeWebActivity;
import com.drabetro.cloud.askpoliticsaccount.activities.MyAskActivity;
import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.BaseFragment;
import com.drabetro.cloud.cjy.changeareas.ChangeAreasActivity;
import com.drabetro.cloud.entities.IntegarlMallEntity;
import com.drabetro.cloud.listener.LoginType;
import com.drabetro.cloud.mvvm.activity.QrCodeBindLoginActivity;
import com.drabetro.cloud.views.TitleView;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsSubscriber;

/**
 * The mine page (我的), the main screen's last tab and the content of MineActivity
 * ("isFromActivity", which shows the title's back button): the member's account (or the way to
 * log in), the entries to the member's own screens, and the points mall's modules.
 */
public class FiveMyFragment extends BaseFragment {
    /** The scan of a QR code, handed to the phone's scanner app. */
    private static final int REQUEST_SCAN = 1;
    /** The kind of QR code the scan entry reads: a login on the web console. */
    private static final int QR_LOGIN = 1;
    private TextView accountView;
    private final ModuleLoopAdapter mallAdapter = new ModuleLoopAdapter();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_five_my;
    }

    @Override
    protected void initView(View view) {
        // Without arguments, or without the flag, the back button stays hidden, as on the main
        // screen's tab.
        boolean fromActivity = getArguments() != null && getArguments().getBoolean("isFromActivity");
        ((TitleView) findView(R.id.mine_title_view)).setTitleRes(R.string.mine_title);
        findView(R.id.title_left).setVisibility(fromActivity ? View.VISIBLE : View.GONE);
        accountView = findView(R.id.mine_account);
        // Every entry here goes to onClick. An id added to this list needs a case there, or
        // tapping it does nothing.
        for (int id : new int[]{R.id.mine_account, R.id.mine_change_area, R.id.mine_scan_login, R.id.mine_paycode, R.id.mine_my_ask, R.id.mine_sign_task}) {
            findView(id).setOnClickListener(this);
        }
        ((ListView) findView(R.id.mine_mall_list)).setAdapter(mallAdapter);
    }

    @Override
    protected void afterViewInit() {
        CTMediaCloudRequest.getInstance().requestIntegarlModules(IntegarlMallEntity.class, new CmsSubscriber<IntegarlMallEntity>(currentActivity) {
            @Override
            public void onSuccess(IntegarlMallEntity mall) {
                mallAdapter.setStatement(mall.statement);
                mallAdapter.setData(currentActivity, mall.modules, "mine");
            }

            @Override
            public void onFailure(String message) {
                ToastUtils.show(currentActivity, message);
            }
        });
    }

    @Override
    public void onFragmentResume() {
        // This is read on every resume, so the label follows a login or logout made on another
        // screen.
        boolean login = AccountUtils.isLogin(currentActivity);
        accountView.setText(login ? AccountUtils.getMemberId(currentActivity) : getString(R.string.mine_login));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both entries need a login first. Once logged in, the account entry does nothing more
            // and my-ask opens MyAskActivity.
            case R.id.mine_account:
            case R.id.mine_my_ask:
                if (!AccountUtils.isLogin(currentActivity)) {
                    ActivityUtils.startLoginActivity(currentActivity, LoginType.LOGIN);
                } else if (v.getId() == R.id.mine_my_ask) {
                    startActivity(new Intent(currentActivity, MyAskActivity.class));
                }
                break;
            case R.id.mine_change_area:
                startActivity(new Intent(currentActivity, ChangeAreasActivity.class));
                break;
            case R.id.mine_scan_login:
                // Any app that answers the ZXing scan action takes the scan. With none installed,
                // the start throws and a toast says so.
                try {
                    startActivityForResult(new Intent("com.google.zxing.client.android.SCAN"), REQUEST_SCAN);
                } catch (ActivityNotFoundException e) {
                    ToastUtils.show(currentActivity, R.string.mine_no_scanner);
                }
                break;
            case R.id.mine_paycode:
                startActivity(new Intent(currentActivity, PaycodeWebActivity.class));
                break;
            case R.id.mine_sign_task:
                ActivityUtils.getIntegarl(currentActivity, "SYS_SIGN");
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a scan that came back OK with an intent is used. A cancelled scan is ignored.
        if (requestCode == REQUEST_SCAN && resultCode == Activity.RESULT_OK && data != null) {
            QrCodeBindLoginActivity.start(currentActivity, QR_LOGIN, data.getStringExtra("SCAN_RESULT"));
        }
    }
}
