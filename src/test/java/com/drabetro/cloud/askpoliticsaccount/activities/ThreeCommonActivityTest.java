package com.drabetro.cloud.askpoliticsaccount.activities;

import static com.drabetro.cloud.askpoliticsaccount.activities.NewDepartmentListActivityTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import cms.CmsRule;
import cms.Screen;

import com.drabetro.cloud.activities.CommonWebActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ThreeCommonActivityTest {
    @Rule
    public CmsRule cms = new CmsRule();

    @Test
    public void listsTheNewsOfTheAskCategoryAndOpensOne() {
        // contentid picks the news category, and "tittle" is spelled as the screen reads it.
        ThreeCommonActivity activity = start(ThreeCommonActivity.class, new Intent().putExtra("tittle", "问政新闻").putExtra("contentid", "102"));
        cms.settle();
        View root = activity.getWindow().getDecorView();
        assertTrue(Screen.texts(root), Screen.texts(root).contains("问政新闻|") && Screen.texts(root).contains("|市民关心的停车难问题有了回应|"));
        Screen.click(root, "市民关心的停车难问题有了回应");
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommonWebActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url").endsWith("news/1007.html"));
    }

    @Test
    public void aCategoryWithoutItsListFailsToLoad() {
        // Without a contentid the list cannot load and offers a retry.
        ThreeCommonActivity activity = start(ThreeCommonActivity.class, new Intent().putExtra("tittle", "问政报告"));
        cms.settle();
        assertTrue(Screen.texts(activity.getWindow().getDecorView()).contains("|加载失败，点击重试|"));
    }
}
