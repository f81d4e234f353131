package com.drabetro.cloud.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cj.yun.laohekou.R;
import com.cmstopcloud.librarys.utils.ToastUtils;
import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.cloud.views.TitleView;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.drabetro.ctmediacloud.base.ResultEntity;

/**
 * 我的收货地址, the last step of a redeem: shows the redeem statement, takes the name, phone and
 * address the goods ("good_id") go to and places the member's ("bind_id") order.
 */
public class GoodDetailAdressActivity extends BaseActivity {
    private EditText nameView;
    private EditText phoneView;
    private EditText addressView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_good_address;
    }

    @Override
    protected void initView() {
        ((TitleView) findView(R.id.title_view)).setTitleRes(R.string.address_title);
        ((TextView) findView(R.id.address_statement)).setText(getIntent().getStringExtra("statement"));
        nameView = findView(R.id.address_name);
        phoneView = findView(R.id.address_phone);
        addressView = findView(R.id.address_detail);
        // The activity itself handles the submit tap in onClick.
        findView(R.id.address_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The fields are sent exactly as typed, with the member and goods ids from the extras.
        CTMediaCloudRequest.getInstance().integarlGoodsOrder(getIntent().getStringExtra("bind_id"), getIntent().getStringExtra("good_id"),
                nameView.getText().toString(), phoneView.getText().toString(), addressView.getText().toString(),
                ResultEntity.class, new CmsSubscriber<ResultEntity>(this) {
                    @Override
                    public void onSuccess(ResultEntity result) {
                        // On success the server's message is shown and the screen closes.
                        ToastUtils.show(activity, result.message);
                        finish();
                    }

                    @Override
                    public void onFailure(String message) {
                        // On failure the screen stays open with the entries kept, so the user can
                        // submit again.
                        ToastUtils.show(activity, message);
                    }
                });
    }
}
