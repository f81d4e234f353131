package app.feature.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import androidx.core.content.FileProvider;

import com.alibaba.fastjson.JSONObject;
import com.cmstopcloud.librarys.utils.XmlUtils;
import com.drabetro.cloud.activities.HomeActivity;
import com.drabetro.cloud.base.SharePreferenceHelper;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Map;

import cms.CmsRule;
import cms.Screen;

/** The main screen's start-up prompts: update (the stand-in offers 1.1.0; this build is 1.0.9), push, rating. */
@RunWith(RobolectricTestRunner.class)
public class AppDialogHelperTest {
    @Rule
    public CmsRule cms = new CmsRule();
    private final Application app = RuntimeEnvironment.getApplication();
    private HomeActivity home;

    /** FileProvider keeps its roots in a static cache, and each test has other folders. */
    @Before
    public void forgetFileProviderRoots() throws Exception {
        // Reflection because the field is private. getDeclaredField throws NoSuchFieldException if
        // no such field exists.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** Starts the main screen; the texts of the prompt it shows, "" if none. */
    private String start() {
        // Every call builds a new main screen, and the previous one is not torn down.
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        cms.settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog may belong to an earlier start and already be dismissed, hence the
        // isShowing check.
        return dialog != null && dialog.isShowing() ? prompt() : "";
    }

    private static String prompt() {
        return Screen.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    private static void tap(String text) {
        Screen.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    private void assertInstallerOpened() {
        // The download runs in the background. peek waits without consuming, so the get below
        // still returns the intent.
        assertTrue(cms.await(() -> shadowOf(app).peekNextStartedActivity() != null));
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The file provider serves the downloaded file, whose name carries the offered version.
        assertEquals("content://com.cj.yun.laohekou.fileprovider/download/news-1.1.0.apk", install.getData().toString());
    }

    @Test
    public void theUpdateDialogDownloadsTheNewVersionAndOpensTheInstaller() {
        // Lets the app request installs, so the download can end in the installer.
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        assertEquals("✕|1.1.0|1. 新增爆料草稿箱\n2. 修复视频播放卡顿|立即更新|忽略此版本|暂不更新|", start());
        tap("立即更新");
        assertInstallerOpened();
        assertTrue(prompt().contains("下载完成，点击安装"));
    }

    @Test
    public void versionsAreComparedWithThisBuildAndAnIgnoredOneIsNotOfferedUnlessForced() {
        JSONObject version = cms.server.list("versions").getJSONObject(0);
        // A version equal to this build's is not offered.
        version.put("appversion", "1.0.9");
        assertFalse(start().contains("立即更新"));

        version.put("appversion", "1.1.0");
        start();
        tap("忽略此版本");
        // The ignored 1.1.0 is stored as version code 110.
        assertEquals(110, SharePreferenceHelper.getLastIgnoreUpdateVersionCode(app));
        assertFalse(start().contains("立即更新"));

        // A forced update is offered despite the ignore, and only with the update button.
        version.put("force", 1);
        assertEquals("1.1.0|1. 新增爆料草稿箱\n2. 修复视频播放卡顿|立即更新|", start());

        // below the oldest version still allowed: no dialog, the download starts by itself
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        // 1.1.0 as the oldest allowed version puts this build, 1.0.9, below it.
        version.put("minversion", "1.1.0");
        int shown = ShadowDialog.getShownDialogs().size();
        start();
        assertInstallerOpened();
        // Same dialog count: the installer opened without any prompt being shown.
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void thePushPromptShowsWhileNotificationsAreOffAndOpensTheirSettings() {
        // With the server stopped no update is offered, so the push prompt is the one shown.
        cms.server.stop();
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        assertEquals("忽略|开启推送通知|", start());
        tap("开启推送通知");
        Intent settings = shadowOf(home).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        // The settings screen is opened for this app's package.
        assertEquals("com.cj.yun.laohekou", settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));
    }

    @Test
    public void theRatingPromptOpensTheMarketAndComesBackOnceAVersionAWeekLater() {
        // Server stopped so no update prompt comes first.
        cms.server.stop();
        assertEquals("✕|好评鼓励|我要吐槽|不再提醒|", start());
        tap("好评鼓励");
        assertEquals("market://details?id=com.cj.yun.laohekou", shadowOf(home).getNextStartedActivity().getDataString());
        // Answered in this version: not asked again.
        assertEquals("", start());

        // answered in an older version: due again a week after that answer
        XmlUtils xml = XmlUtils.getInstance(app);
        // 108 is below this build's version code.
        xml.saveKey("last_rate_version_code", 108);
        // Six days is 6 × 24 × 3600 × 1000 = 518,400,000 ms, short of a week. Eight days
        // (691,200,000 ms) is past it.
        xml.saveKey("last_rate_time", System.currentTimeMillis() - 6 * 24 * 3600 * 1000L);
        assertEquals("", start());
        xml.saveKey("last_rate_time", System.currentTimeMillis() - 8 * 24 * 3600 * 1000L);
        assertEquals("✕|好评鼓励|我要吐槽|不再提醒|", start());
    }
}
