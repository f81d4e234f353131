package com.drabetro.cloud.askpoliticsaccount.activities;

import static com.drabetro.cloud.askpoliticsaccount.activities.NewDepartmentListActivityTest.start;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import cms.CmsRule;
import cms.Screen;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyAskActivityTest {
    @Rule
    public CmsRule cms = new CmsRule();

    @Test
    public void aMemberWithoutQuestionsSeesNoDataAndAFailedLoadOffersARetry() {
        // m200 has no questions, unlike m100, who has one.
        cms.signIn("m200");
        MyAskActivity activity = start(MyAskActivity.class, new Intent());
        cms.settle();
        assertTrue(Screen.texts(activity.getWindow().getDecorView()).contains("|暂无数据|"));

        // With the server stopped, a new screen shows the retry message.
        cms.server.stop();
        activity = start(MyAskActivity.class, new Intent());
        cms.settle();
        assertTrue(Screen.texts(activity.getWindow().getDecorView()).contains("|加载失败，点击重试|"));
    }
}
