package com.drabetro.cloud.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.web.WebJsInterface;

/**
 * The app's WebView: JavaScript on, the JS bridge of its CmsWebViewClient bound as
 * window.cmsApp, and the app's names for loading, history and release.
 */
public class CmsWebView extends WebView {
    /**
     * On by default, so every finished page causes a relayout unless the screen turns it off.
     */
    private boolean autoHeight = true;
    private boolean urlShareable;

    public CmsWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The JS bridge bound in setWebViewClient needs JavaScript to be on.
        getSettings().setJavaScriptEnabled(true);
    }

    @Override
    public void setWebViewClient(WebViewClient client) {
        super.setWebViewClient(client);
        // Only a CmsWebViewClient with a non-null bridge binds one. Setting a different client
        // later does not remove a bridge that is already bound.
        if (client instanceof CmsWebViewClient && ((CmsWebViewClient) client).jsInterface != null) {
            addJavascriptInterface(((CmsWebViewClient) client).jsInterface, WebJsInterface.NAME);
        }
    }

    public void loadWebUrl(String url) {
        // The flag is set before the load and stays as it is when the user follows links inside
        // the page.
        urlShareable = true;
        loadUrl(url);
    }

    public void loadHtmlData(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        urlShareable = false;
        loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }

    /** Whether the page showing was loaded from a URL (not from HTML handed in). */
    public boolean isCurrentUrlShareable() {
        return urlShareable;
    }

    /** Whether the view measures itself again to the page's height when a page has loaded. */
    public void setIsAutoHeight(boolean autoHeight) {
        this.autoHeight = autoHeight;
    }

    /**
     * Package-private so that CmsWebViewClient can read it when a page finishes.
     */
    boolean isAutoHeight() {
        return autoHeight;
    }

    public boolean canGoBackPage() {
        return canGoBack();
    }

    public void goBackPage() {
        goBack();
    }

    public void clearWebCache(boolean includeDiskFiles) {
        clearCache(includeDiskFiles);
    }

    public void clearWebHistory() {
        clearHistory();
    }

    public void destroyWebView() {
        // The view is taken out of its parent before destroy(). It must not be used after this
        // call.
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        destroy();
    }
}
