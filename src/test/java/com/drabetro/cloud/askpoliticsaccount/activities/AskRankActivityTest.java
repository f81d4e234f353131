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
public class AskRankActivityTest {
    @Rule
    public CmsRule cms = new CmsRule();

    private String shown(String title) {
        // The extra key is spelled "tittle" as the screen reads it, and the title picks which
        // ranking is shown.
        AskRankActivity activity = start(AskRankActivity.class, new Intent().putExtra("tittle", title));
        cms.settle();
        return Screen.texts(activity.getWindow().getDecorView());
    }

    @Test
    public void ranksTheDepartmentsBySatisfactionOrByReplyRateWithTheirCounts() {
        String shown = shown("满意度排行");
        assertTrue(shown, shown.contains("满意度排行|市住建局|92%|市教育局|88%|市交通运输局|85%|4|光化街道|79%|"));

        shown = shown("回复率排行");
        assertTrue(shown, shown.contains("回复率排行|市住建局|问题数：1|回复数：1|100%|市教育局|问题数：1|回复数：1|100%|"
                + "市交通运输局|问题数：1|回复数：0|0%|4|光化街道|问题数：0|回复数：0|0%|"));

        // With the server stopped, the same ranking shows the retry message instead of rows.
        cms.server.stop();
        assertTrue(shown("回复率排行").contains("|加载失败，点击重试|"));
    }
}
