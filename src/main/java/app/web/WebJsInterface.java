package app.web;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import app.listener.web.WebActionListener;

import com.drabetro.cloud.webview.CmsWebView;

/**
 * The JS bridge of the app's web pages, bound by CmsWebView as window.cmsApp: a page's
 * cmsApp.onWebAction() reaches the activity's onWebAction on the main thread when the activity
 * is a WebActionListener.
 */
public class WebJsInterface {
    /**
     * The name that pages use to reach this object.
     */
    public static final String NAME = "cmsApp";
    private final Activity activity;
    private final CmsWebView webView;

    public WebJsInterface(Activity activity, CmsWebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    @JavascriptInterface
    public void onWebAction() {
        // Activities that are not a WebActionListener ignore the call.
        if (activity instanceof WebActionListener) {
            // Posting to the view runs the listener on the main thread.
            webView.post(((WebActionListener) activity)::onWebAction);
        }
    }
}
