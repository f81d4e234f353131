package com.drabetro.cloud.cjy.live;

import static org.junit.Assert.assertEquals;

import cms.CmsRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LiveGoodsDialogActivityTest {
    @Rule
    public CmsRule cms = new CmsRule();

    @Test
    public void showsTheGoodsOfTheRoomWithPrices() {
        // This reuses the comment panel's opener and row reader: goods rows use the same name and
        // text ids, with the price shown as ¥ and two decimals.
        LiveGoodsDialogActivity panel = LiveCommentDialogActivityTest.open(cms, LiveGoodsDialogActivity.class, "8001");
        assertEquals("老河口梨花蜜:¥39.90 定制保温杯:¥59.00", LiveCommentDialogActivityTest.rows(panel));
    }
}
