package com.drabetro.cloud.fragments;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.cj.yun.laohekou.R;
import com.drabetro.cloud.activities.HomeActivity;

import org.robolectric.Robolectric;

import cms.CmsRule;

/** The main screen on its home tab, its modules loaded from the CMS stand-in, for the tests. */
public class HomeScreen {
    public final HomeActivity activity;
    public final ViewGroup modules;

    public HomeScreen(CmsRule cms) {
        activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        modules = activity.findViewById(R.id.modules_layout);
        // Modules arrive from an asynchronous CMS load, so the screen waits until at least one
        // module view has been added before any test reads it.
        cms.await(() -> modules.getChildCount() > 0);
        // The first module can appear before the rest, so settle runs after await and tests see
        // the whole list.
        cms.settle();
    }

    /** The first module shown by a view of that class. */
    public <T extends View> T module(Class<T> type) {
        for (int i = 0; i < modules.getChildCount(); i++) {
            if (type.isInstance(modules.getChildAt(i))) {
                return type.cast(modules.getChildAt(i));
            }
        }
        throw new AssertionError("no module view " + type.getSimpleName());
    }

    /** The screen the last tap opened: its class and its "url" extra. */
    public String opened() {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Both names are cut to their last segment, so "…activities.CommonWebActivity" with url
        // "…/news/5001.html" gives "CommonWebActivity 5001.html".
        return intent == null ? null : intent.getComponent().getShortClassName().replaceAll(".*\\.", "")
                + (intent.getStringExtra("url") == null ? "" : " " + intent.getStringExtra("url").replaceAll(".*/", ""));
    }
}
