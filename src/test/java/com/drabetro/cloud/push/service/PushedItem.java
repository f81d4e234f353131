package com.drabetro.cloud.push.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.Intent;

import com.drabetro.cloud.activities.CommonWebActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The push tests' message, a pushed news item, and their two steps: the vendor starting the
 * handler registered in the manifest for its action, and the look for the page that opened.
 */
final class PushedItem {
    static final String URL = "https://example.com/news/1001.html";
    static final String PAYLOAD = "{\"contentid\":\"1001\",\"url\":\"" + URL + "\"}";

    static Intent push(String action) {
        // Setting the package limits resolution to this app's own manifest.
        return new Intent(action).setPackage(RuntimeEnvironment.getApplication().getPackageName());
    }

    static void start(Class<? extends Service> handler, Intent push) {
        Application app = RuntimeEnvironment.getApplication();
        // Checks that the manifest routes the action to this handler before starting it directly.
        // Without this check, a handler that is not registered would still pass.
        assertEquals(handler.getName(), app.getPackageManager().resolveService(push, 0).serviceInfo.name);
        // Flags 0 and start id 1, as for a first start.
        Robolectric.buildService(handler, push).create().startCommand(0, 1);
    }

    /** The item's page opened, or with a null url, nothing did. */
    static void assertOpened(String url) {
        // Reads the application's queue: the handlers start activities from a non-activity
        // context. Each call takes one intent off the queue.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (url == null) {
            assertNull(next);
            return;
        }
        assertEquals(CommonWebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(url, next.getStringExtra("url"));
    }
}
