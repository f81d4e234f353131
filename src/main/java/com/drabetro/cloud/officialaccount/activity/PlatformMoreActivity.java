package com.drabetro.cloud.officialaccount.activity;

import android.widget.LinearLayout;

import com.cj.yun.laohekou.R;
import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.cloud.entities.IndividuationListEntity;
import com.drabetro.cloud.officialaccount.entity.PlatformDetailEntity;
import com.drabetro.cloud.officialaccount.views.OfficialAccountView;
import com.drabetro.cloud.views.LoadingView;
import com.drabetro.cloud.views.TitleView;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.OpenCmsClient;
import com.drabetro.ctmediacloud.base.CmsSubscriber;

/**
 * All official accounts (the "more" of a home module of accounts), one row each.
 */
public class PlatformMoreActivity extends BaseActivity {
    private LinearLayout accountsView;
    private LoadingView loadingView;
    private OpenCmsClient request;

    @Override
    protected int getLayoutId() {
        return R.layout.aty_platform_more;
    }

    @Override
    protected void initView() {
        ((TitleView) findView(R.id.title_view)).setTitleRes(R.string.platform_title);
        accountsView = findView(R.id.platform_accounts);
        loadingView = findView(R.id.loading_view);
        // A tap on the failed view reruns the whole load.
        loadingView.setFailedClickListener(this::loadAccounts);
    }

    @Override
    protected void afterViewInit() {
        loadAccounts();
    }

    private void loadAccounts() {
        loadingView.startLoading();
        request = CTMediaCloudRequest.getInstance().requestOAAccounts(IndividuationListEntity.class, new CmsSubscriber<IndividuationListEntity>(this) {
            @Override
            public void onSuccess(IndividuationListEntity entity) {
                // A null or empty list shows the empty view instead of rows.
                if (entity.getCtmedia() == null || entity.getCtmedia().isEmpty()) {
                    loadingView.showEmptyView();
                    return;
                }
                loadingView.finishLoading();
                // Cleared before adding, so a retry does not add the rows twice.
                accountsView.removeAllViews();
                for (PlatformDetailEntity account : entity.getCtmedia()) {
                    OfficialAccountView view = new OfficialAccountView(activity);
                    // false makes this a row rather than a header, so a tap opens this account's
                    // page.
                    view.bindData(account, false, account.getAccountid());
                    accountsView.addView(view);
                }
            }

            @Override
            public void onFailure(String message) {
                loadingView.showFailedView();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the last load started is held, so only that one is cancelled here.
        cancelApiRequest(request);
    }
}
