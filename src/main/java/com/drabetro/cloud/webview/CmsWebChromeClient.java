package com.drabetro.cloud.webview;

import android.webkit.WebChromeClient;

/** The app's WebChromeClient: the platform's handling of dialogs, titles and progress. */
public class CmsWebChromeClient extends WebChromeClient {
}
