package com.drabetro.cloud.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import app.web.WebJsInterface;

import com.cj.yun.laohekou.R;
import com.drabetro.cloud.webview.CmsWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The web view's history decides whether back goes back a page or closes the activity.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonWebActivityTest {
    private static final String URL = "https://example.com/news/1.html";

    @Test
    public void loadsTheUrlBacksThroughHistoryAndOpensTheMainScreenOnAWebAction() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonWebActivity.class)
                .putExtra("url", URL);
        CommonWebActivity activity = Robolectric.buildActivity(CommonWebActivity.class, intent).setup().get();
        CmsWebView webView = activity.findViewById(R.id.webView);
        assertEquals(URL, shadowOf(webView).getLastLoadedUrl());

        // The page, then a link followed in it, in the web view's history.
        shadowOf(webView).pushEntryToHistory(URL);
        shadowOf(webView).pushEntryToHistory("https://example.com/news/2.html");
        // With two entries, the first back returns to the first page and the second, with no
        // earlier page, finishes the activity.
        pressBack(activity);
        assertEquals(URL, webView.getUrl());
        assertFalse(activity.isFinishing());
        pressBack(activity);
        assertTrue(activity.isFinishing());

        ((WebJsInterface) shadowOf(webView).getJavascriptInterface(WebJsInterface.NAME)).onWebAction();
        // The action arrives through the JavaScript interface after the activity is finishing, and
        // it must still open HomeActivity on page 0; idling runs anything it posted.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, next.getIntExtra("page", -1));
    }

    /**
     * A full press, down then up, as a real key sends it.
     */
    private static void pressBack(CommonWebActivity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }
}
