package com.drabetro.cloud.fragments;

import android.view.View;

import com.cj.yun.laohekou.R;
import com.drabetro.cloud.base.BaseFragment;
import com.drabetro.cloud.webview.CmsWebChromeClient;
import com.drabetro.cloud.webview.CmsWebView;
import com.drabetro.cloud.webview.CmsWebViewClient;

/**
 * The web page of the "url" argument, as a tab.
 */
public class WebPageFragment extends BaseFragment {
    private CmsWebView webView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_web;
    }

    @Override
    protected void initView(View view) {
        webView = findView(R.id.webView);
        webView.setWebViewClient(new CmsWebViewClient(currentActivity, null, null));
        webView.setWebChromeClient(new CmsWebChromeClient());
        // This needs arguments with a url; without arguments it throws.
        webView.loadWebUrl(getArguments().getString("url"));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The web view is torn down with the fragment's view, and initView makes a new one.
        webView.destroyWebView();
    }
}
