package com.drabetro.cloud.webview;

import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.web.WebJsInterface;

/**
 * The app's WebViewClient: it carries a page's JS bridge to the CmsWebView it is set on, and
 * reports finished pages as onPageFinished(CmsWebView, url).
 */
public class CmsWebViewClient extends WebViewClient {
    /**
     * Read by CmsWebView.setWebViewClient to bind the bridge. When it is null, nothing is bound.
     */
    final WebJsInterface jsInterface;

    /** The context and the last argument (null at every call) are not needed here. */
    public CmsWebViewClient(Context context, WebJsInterface jsInterface, Object unused) {
        this.jsInterface = jsInterface;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // This client may only be set on a CmsWebView; on any other WebView this cast throws.
        onPageFinished((CmsWebView) view, url);
    }

    /**
     * An override that wants to keep the auto-height relayout must call super.
     */
    public void onPageFinished(CmsWebView view, String url) {
        if (view.isAutoHeight()) {
            view.requestLayout();
        }
    }
}
