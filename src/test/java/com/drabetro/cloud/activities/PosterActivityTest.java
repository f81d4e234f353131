package com.drabetro.cloud.activities;

import static app.feature.helper.ShareHelperTest.lastShare;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.GridView;

import app.feature.helper.ShareHelperTest;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import com.cj.yun.laohekou.R;
import com.drabetro.cloud.entities.NewsDetailEntity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;

import cms.CmsRule;

@RunWith(RobolectricTestRunner.class)
public class PosterActivityTest {
    @Rule
    public CmsRule cms = new CmsRule();

    /**
     * share_image points at the server's poster maker. Id 1001 gives a poster, and id 9999 gives
     * none to save.
     */
    private PosterActivity open(String posterOf) {
        NewsDetailEntity entity = new NewsDetailEntity();
        entity.title = "老河口召开全市经济工作会议";
        entity.share_image = cms.server.getBaseUrl() + "poster/make?id=" + posterOf + "&sign=s";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PosterActivity.class).putExtra("entity", entity);
        return Robolectric.buildActivity(PosterActivity.class, intent).setup().get();
    }

    private static void tap(PosterActivity activity, int type) {
        ShareHelperTest.tap(activity.findViewById(R.id.poster_share_gridview), type);
    }

    @Test
    public void sharesThePosterToWeiboAndSavesIt() {
        PosterActivity activity = open("1001");
        // Four share targets in the grid.
        assertEquals(4, ((GridView) activity.findViewById(R.id.poster_share_gridview)).getCount());
        // Type 3 is the target that shares to Weibo, as the recorded request shows; the image URL
        // goes out unchanged.
        tap(activity, 3);
        cms.settle();
        ShareSDK.Request request = lastShare();
        assertEquals("SinaWeibo", request.platform);
        assertEquals(Platform.SHARE_IMAGE, request.params.getShareType());
        assertEquals(cms.server.getBaseUrl() + "poster/make?id=1001&sign=s", request.params.getImageUrl());

        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        // The save writes into this buffer, and a non-empty buffer shows bytes were written.
        shadowOf(activity.getContentResolver()).registerOutputStream(Uri.parse("content://media/external/images/media/1"), saved);
        tap(activity, 9);
        // The poster is fetched before saving, so the toast comes later and the test waits for it.
        assertTrue(cms.await(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(saved.size() > 0);
    }

    @Test
    public void aPosterThatDoesNotLoadIsNotSaved() {
        tap(open("9999"), 9);
        assertTrue(cms.await(() -> "保存失败".equals(ShadowToast.getTextOfLatestToast())));
    }
}
