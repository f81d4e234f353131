/*
 * Shows a points-goods detail page and runs its redeem flow. initData takes the goods id and
 * statement from the launching intent, and afterViewInit styles the confirm button and calls
 * requestGoodsDetail. A non-null response is kept in goodsDetail, and its HTML is rendered into
 * the web view, whose page-finished callback makes the confirm button visible. Tapping confirm
 * sends a logged-out user to login; otherwise it asks the server whether the goods can be
 * exchanged and, on success, opens the address screen. onDestroy cancels the pending detail
 * request and tears down the web view.
 */
package com.drabetro.cloud.activities;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.cj.yun.laohekou.R;
import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.BaseActivity;
import com.drabetro.cloud.base.ShapeUtils;
import com.drabetro.cloud.entities.GoodsDetailEntityData;
import com.drabetro.cloud.listener.LoginType;
import com.drabetro.cloud.views.LoadingView;
import com.drabetro.cloud.views.TitleView;
import com.drabetro.cloud.webview.CmsWebChromeClient;
import com.drabetro.cloud.webview.CmsWebView;
import com.drabetro.cloud.webview.CmsWebViewClient;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.OpenCmsClient;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.drabetro.ctmediacloud.base.ResultEntity;
import com.cmstopcloud.librarys.utils.ToastUtils;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

/**
 * 流程：点击兑换->判断：是否已经登录过，否：登录，是：判断能否兑换，能：我的收货地址，否：提示
 */
@NBSInstrumented
public class GoodDetailActivity extends BaseActivity


{
    /**
     * Handle of the latest detail request, kept so onDestroy can cancel it; each retry replaces
     * it.
     */
    private OpenCmsClient detailRequest;
    /**
     * Set by any non-null detail response; loadWebContent and checkExchangeAndRedeem call
     * getGoods_detail() on it, so a detail must have arrived before either runs.
     */
    private GoodsDetailEntityData goodsDetail;
    private String goodsId;
    /**
     * Read from the intent and forwarded unchanged to the address screen.
     */
    private String statement;
    private CmsWebView webView;
    private TextView confirmButton;
    private LoadingView loadingView;


    /**
     * Puts the loading view into its failed state, whose click listener from initView retries the
     * request.
     */
    private void showErrorToast(int id) {
        ToastUtils.show(activity,activity.getString(id));
        loadingView.showFailedView();
    }

    private void checkExchangeAndRedeem() {
        boolean login = AccountUtils.isLogin(this);
        if (!login) {
            ActivityUtils.startLoginActivity(activity, LoginType.GOODDETAIL);
        } else {
            // The exchange check uses the goods id from the loaded detail, not the goodsId extra.
            CTMediaCloudRequest.getInstance().integarlGoodsCanExchange(AccountUtils.getMemberId(this), goodsDetail.getGoods_detail().getGoods_id(), ResultEntity.class, new CmsSubscriber<ResultEntity>(activity) {

                @Override
                public void onSuccess(ResultEntity t) {
                    // The detail's type is a string parsed here, e.g. "2" becomes 2; a non-numeric
                    // type throws NumberFormatException.
                    startAddressActivity(AccountUtils.getMemberId(GoodDetailActivity.this), goodsDetail.getGoods_detail().getGoods_id(), goodsDetail.getGoods_detail().getIslimit(), Integer.parseInt(goodsDetail.getGoods_detail().getType()));
                }

                @Override
                public void onFailure(String msg) {
                    // A refused exchange only shows the server's message and stays on this screen.
                    ToastUtils.show(GoodDetailActivity.this.activity, msg);
                }
            });

        }
    }

    @Override
    protected void afterViewInit() {
        // The cast expects the button background to be a GradientDrawable, or it throws
        // ClassCastException; it is then recoloured in place.
        final GradientDrawable background = (GradientDrawable) confirmButton.getBackground();
        int color = getResources().getColor(R.color.color_f5a623);
        background.setColor(color);
        // The activity is the click listener, and onClick dispatches on the view id.
        confirmButton.setOnClickListener(this);
        requestGoodsDetail();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        goodsId = intent.getStringExtra("goods_id");
        statement = intent.getStringExtra("statement");

    }

    @Override
    protected void initView() {
        loadingView = findView(R.id.loading_view);
        // Retrying restarts the loading animation and reissues the detail request.
        loadingView.setFailedClickListener(new LoadingView.OnFailedClickListener() {
            @Override
            public void onFailedClick() {
                loadingView.startLoading();
                requestGoodsDetail();
            }
        });

        TitleView titleView = findView(R.id.title_view);
        titleView.setTitleRes(R.string.goods_detail_info);
        confirmButton = findView(R.id.gooddetail_tv_confirm);
        // The corner radius comes from a dimension in the player module's resources.
        int radius = getResources().getDimensionPixelSize(com.zt.player.R.dimen.DIMEN_2DP);
        int color = getResources().getColor(R.color.color_f6a623);
        confirmButton.setBackground(ShapeUtils.createRectangleGradientDrawable(radius,color));
        webView = findView(R.id.webView);
    }


    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // Only the confirm button is handled; other ids fall through between the instrumentation
        // enter and exit calls.
        switch (view.getId()) {
            case R.id.gooddetail_tv_confirm:
                checkExchangeAndRedeem();
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelApiRequest(detailRequest);
        releaseWebView();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_good_detail;
    }


    private void loadWebContent() {
        // The confirm button is shown only once the detail HTML has finished loading.
        webView.setWebViewClient(new CmsWebViewClient(this, null, null) {

            @Override
            public void onPageFinished(CmsWebView webView, String url) {
                super.onPageFinished(webView, url);
                confirmButton.setVisibility(View.VISIBLE);
            }
        });
        webView.setWebChromeClient(new CmsWebChromeClient());

        // Renders the HTML string from the detail response as UTF-8 text/html.
        webView.loadHtmlData(null, goodsDetail.getHtml(), "text/html", "UTF-8", "about:blank");
    }

    /**
     * Clears cache and history before destroying, then nulls the field so a second call does
     * nothing.
     */
    private void releaseWebView() {
        if (webView != null) {
            webView.clearWebCache(true);
            webView.clearWebHistory();
            webView.destroyDrawingCache();
            webView.destroyWebView();
            webView = null;
        }
    }

    /**
     * 展示商品详情页
     */
    private void requestGoodsDetail() {
        // A null result or a result without goods detail shows the empty view. Note that
        // goodsDetail is still assigned when only the inner detail is missing.
        detailRequest = CTMediaCloudRequest.getInstance().requestIntegarlGoodsDetail(goodsId, GoodsDetailEntityData.class, new CmsSubscriber<GoodsDetailEntityData>(this) {


            @Override
            public void onSuccess(GoodsDetailEntityData result) {
                if (result != null) {
                    goodsDetail = result;
                    if (result.getGoods_detail() != null) {
                        loadWebContent();
                        loadingView.finishLoading();
                    }else {
                        loadingView.showEmptyView();
                    }

                } else {
                    loadingView.showEmptyView();
                }

            }

            @Override
            public void onFailure(String msg) {
                // Failure shows two toasts, the generic load-failed string and then the server
                // message, and leaves the failed view up for retry.
                showErrorToast(R.string.dataisfail);
                ToastUtils.show(activity,msg);
            }
        });
    }

    /**
     * Packs the redeem parameters under these extra keys; the member id travels as "bind_id" and
     * the goods id as "good_id".
     */
    private void startAddressActivity(String memberId, String goodsId, int islimit, int type) {
        Intent intent = new Intent(this, GoodDetailAdressActivity.class);
        intent.putExtra("bind_id", memberId);
        intent.putExtra("good_id", goodsId);
        intent.putExtra("islimit", islimit);
        intent.putExtra("statement", statement);
        intent.putExtra("type", type);
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The lifecycle overrides below only wrap the super calls with performance-agent begin and
        // end hooks.
        NBSTraceEngine.startTracing(GoodDetailActivity.class.getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, GoodDetailActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(GoodDetailActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(GoodDetailActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(GoodDetailActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(GoodDetailActivity.class.getName());
        super.onStop();
    }

}
