package app.feature.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.GridView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import com.alibaba.fastjson.JSON;
import com.cj.yun.laohekou.R;
import com.drabetro.cloud.activities.CommonWebActivity;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.SharePreferenceHelper;
import com.drabetro.cloud.cjy.home.views.CjyNewsListView;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.entities.ShareModuleEntity;
import com.drabetro.cloud.fragments.HomeScreen;
import com.drabetro.cloud.views.FiveNewsDetailBottomView;
import com.drabetro.cloud.webview.CmsWebView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cms.CmsRule;

@RunWith(RobolectricTestRunner.class)
public class ShareHelperTest {
    @Rule
    public CmsRule cms = new CmsRule();

    /** The news page of item 1001 (an article), opened as the news lists open it. */
    public static CommonWebActivity openDetail(CmsRule cms) {
        Application app = RuntimeEnvironment.getApplication();
        String base = cms.server.getBaseUrl();
        // The flag is needed because the page is started from the application rather than an
        // activity. The thumb and url are built on this test's base URL so the assertions below
        // can compare against the same port.
        ActivityUtils.startNewsDetailActivity(app, new Intent().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), null, JSON.parseObject("{contentid:'1001',appid:1,siteid:'10124',"
                + "title:'老河口召开全市经济工作会议',thumb:'" + base + "img/320x180/3b7dd8.png',url:'" + base + "news/1001.html'}", NewItem.class), false);
        // Robolectric only records the started intent, so the page is built from it by hand.
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(CommonWebActivity.class, intent).setup().get();
    }

    /** Taps the entry of that type in the share sheet showing. */
    public static void tapGridEntry(int type) {
        // Looks in the most recently shown dialog, so the share sheet has to be the last one
        // opened.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.share_gridview), type);
    }

    /**
     * Clicks every entry of that type. If no entry has that type, nothing is tapped and only later
     * assertions show it.
     */
    public static void tap(GridView grid, int type) {
        for (int i = 0; i < grid.getCount(); i++) {
            if (((ShareModuleEntity) grid.getItemAtPosition(i)).type == type) {
                grid.performItemClick(null, i, i);
            }
        }
    }

    public static ShareSDK.Request lastShare() {
        // The newest request is the last one recorded.
        return ShareSDK.getSharedRequests().get(ShareSDK.getSharedRequests().size() - 1);
    }

    @Test
    public void sharesTheNewsItemToWechatFromTheBottomBar() {
        CommonWebActivity detail = openDetail(cms);
        detail.findViewById(R.id.detail_share).performClick();
        // The Wechat entry, as the platform asserted below confirms.
        tapGridEntry(1);
        // Lets the share finish so its toast has been posted before it is checked.
        cms.settle();

        ShareSDK.Request request = lastShare();
        assertEquals("Wechat", request.platform);
        assertEquals("老河口召开全市经济工作会议", request.params.getTitle());
        assertEquals(cms.server.getBaseUrl() + "news/1001.html", request.params.getUrl());
        assertEquals(cms.server.getBaseUrl() + "img/320x180/3b7dd8.png", request.params.getImageUrl());
        assertEquals(Platform.SHARE_WEBPAGE, request.params.getShareType());
        // A share from the bottom bar carries no text. The home-list case below does.
        assertTrue(TextUtils.isEmpty(request.params.getText()));
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());

        // An item opened from the home tab's list is shared with its summary as the text.
        HomeScreen home = new HomeScreen(cms);
        ((ViewGroup) home.module(CjyNewsListView.class).findViewById(R.id.newsLayout)).getChildAt(1).performClick();
        // The page the home list started, opened from that list's own intent.
        CommonWebActivity second = Robolectric.buildActivity(CommonWebActivity.class, shadowOf(home.activity).getNextStartedActivity()).setup().get();
        second.findViewById(R.id.detail_share).performClick();
        tapGridEntry(1);
        cms.settle();
        assertEquals("上千名市民参加义务植树。", lastShare().params.getText());

        // The sheet's sound switch mutes the page.
        detail.findViewById(R.id.detail_share).performClick();
        // The sound switch is the entry of type 7.
        tapGridEntry(7);
        assertFalse(((FiveNewsDetailBottomView) detail.findViewById(R.id.detail_bottom)).isSoundEnabled());
    }

    @Test
    public void theReadingSheetStoresTheFontSizeSetsTheBrightnessAndCopiesTheLink() {
        CommonWebActivity detail = openDetail(cms);
        // Set before the sheet opens, so the seek bar starts from the system value.
        Settings.System.putInt(detail.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 100);
        detail.findViewById(R.id.detail_more).performClick();
        SeekBar light = ShadowDialog.getLatestDialog().findViewById(R.id.light_seek_bar);
        assertEquals(100, light.getProgress());
        // Moving the bar writes straight through to the system brightness.
        light.setProgress(200);
        assertEquals(200, Settings.System.getInt(detail.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0));

        ShadowDialog.getLatestDialog().findViewById(R.id.big_font_size).performClick();
        // Size 2 is stored and shown as a text zoom of 115.
        assertEquals(2, SharePreferenceHelper.getNewsDetailFontSize(detail));
        assertEquals(115, ((CmsWebView) detail.findViewById(R.id.webView)).getSettings().getTextZoom());

        // Read back by the next news page.
        CommonWebActivity next = openDetail(cms);
        // The stored size is read when the next page opens. Preferences persist for the whole
        // test.
        assertEquals(115, ((CmsWebView) next.findViewById(R.id.webView)).getSettings().getTextZoom());

        next.findViewById(R.id.detail_more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.copy_link).performClick();
        ClipboardManager clipboard = (ClipboardManager) next.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(cms.server.getBaseUrl() + "news/1001.html", clipboard.getText().toString());
        assertEquals("已复制到剪贴板", ShadowToast.getTextOfLatestToast());

        // A page with no item and no shareable address copies nothing.
        ShareHelper.copyLink(next, null, new CmsWebView(next, null));
        assertEquals(cms.server.getBaseUrl() + "news/1001.html", clipboard.getText().toString());
    }
}
