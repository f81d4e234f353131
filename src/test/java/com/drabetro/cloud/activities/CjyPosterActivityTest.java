package com.drabetro.cloud.activities;

import static app.feature.helper.ShareHelperTest.lastShare;
import static app.feature.helper.ShareHelperTest.openDetail;
import static app.feature.helper.ShareHelperTest.tapGridEntry;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ImageView;

import app.feature.helper.ShareHelper;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;

import cms.CmsRule;

@RunWith(RobolectricTestRunner.class)
public class CjyPosterActivityTest {
    @Rule
    public CmsRule cms = new CmsRule();

    @Test
    public void thePosterOfTheNewsPageIsSavedToTheGalleryAndShared() {
        CommonWebActivity detail = openDetail(cms);
        detail.findViewById(R.id.detail_share).performClick();
        tapGridEntry(8);
        // The poster screen starts only after a request, so this waits for it.
        assertTrue(cms.await(() -> shadowOf(detail).peekNextStartedActivity() != null));
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(CjyPosterActivity.class.getName(), intent.getComponent().getClassName());

        CjyPosterActivity poster = Robolectric.buildActivity(CjyPosterActivity.class, intent).setup().get();
        // Saving needs the poster image loaded first.
        assertTrue(cms.await(() -> ((ImageView) poster.findViewById(R.id.poster_image)).getDrawable() != null));
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        // Gives the save a stream to write to; its bytes are decoded below. The 300 by 500 size is
        // the poster as the server serves it.
        shadowOf(poster.getContentResolver()).registerOutputStream(Uri.parse("content://media/external/images/media/1"), saved);
        poster.findViewById(R.id.save_layout).performClick();
        assertTrue(cms.await(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast())));
        Bitmap file = BitmapFactory.decodeByteArray(saved.toByteArray(), 0, saved.size());
        assertEquals(300, file.getWidth());
        assertEquals(500, file.getHeight());

        poster.findViewById(R.id.share_layout).performClick();
        tapGridEntry(2);
        cms.settle();
        ShareSDK.Request request = lastShare();
        assertEquals("WechatMoments", request.platform);
        assertEquals(Platform.SHARE_IMAGE, request.params.getShareType());
        // The time parameter differs on each run, so only the prefix is compared.
        assertTrue(request.params.getImageUrl().startsWith(cms.server.getBaseUrl() + "poster/make?id=1001&siteid=10124&time="));
    }

    @Test
    public void noPosterScreenWhenTheServerHasNoPosterOfTheItem() {
        CommonWebActivity detail = openDetail(cms);
        NewsDetailEntity entity = new NewsDetailEntity();
        entity.contentid = "9999";
        // The server has no poster for 9999. The progress dialog shows, closes, and nothing is
        // started.
        ShareHelper.openPoster(detail, entity);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(cms.await(() -> !ShadowDialog.getLatestDialog().isShowing()));
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void aPosterThatDidNotLoadIsNotSaved() {
        NewsDetailEntity entity = new NewsDetailEntity();
        // Points at a poster the server does not have, so the image never loads and the save
        // reports failure.
        entity.share_image = cms.server.getBaseUrl() + "poster/make?id=9999&sign=s";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CjyPosterActivity.class).putExtra("entity", entity);
        CjyPosterActivity poster = Robolectric.buildActivity(CjyPosterActivity.class, intent).setup().get();
        poster.findViewById(R.id.save_layout).performClick();
        assertTrue(cms.await(() -> "保存失败".equals(ShadowToast.getTextOfLatestToast())));
    }
}
