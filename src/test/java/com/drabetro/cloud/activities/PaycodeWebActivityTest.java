package com.drabetro.cloud.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.cj.yun.laohekou.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cms.CmsRule;

@RunWith(RobolectricTestRunner.class)
public class PaycodeWebActivityTest {
    @Rule
    public CmsRule cms = new CmsRule();

    @Test
    public void theMinePagesPayCodeEntryOpensThePayCodePage() {
        MineActivity mine = Robolectric.buildActivity(MineActivity.class).setup().get();
        cms.settle();
        mine.findViewById(R.id.mine_paycode).performClick();
        // The intent the mine page started builds the page, so the URL checked is the one that
        // intent leads to.
        PaycodeWebActivity page = Robolectric.buildActivity(PaycodeWebActivity.class,
                shadowOf(mine).getNextStartedActivity()).setup().get();
        assertEquals("https://console.example/zhstapp/#/personal/paycode",
                shadowOf((android.webkit.WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
    }
}
