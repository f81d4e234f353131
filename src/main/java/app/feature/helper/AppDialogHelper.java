/*
 * Builds and shows three centered modal dialogs: a prompt to turn on push notifications, an app
 * rating prompt, and an update prompt. Each one inflates its own layout, gives it a white rounded
 * background, attaches it to a non-cancelable Dialog, fixes its width and wraps its height, wires
 * its buttons, and then shows it over a transparent window. The rating dialog records the prompt
 * through SharePreferenceHelper and can send the user to the store through openAppMarket. The
 * update check compares server version strings with this build's number. It then starts a
 * mandatory download, shows the update dialog, or does nothing, and reports which through its
 * boolean result.
 */
package app.feature.helper;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.cj.yun.laohekou.R;
import com.drabetro.cloud.base.AppData;
import com.drabetro.cloud.base.ShapeUtils;
import com.drabetro.cloud.base.SharePreferenceHelper;
import com.drabetro.cloud.base.TemplateManager;
import com.drabetro.cloud.cjy.changeareas.AreaSwitcher;
import com.drabetro.cloud.entities.UpdateAppEntity;
import com.drabetro.cloud.utils.SettingsNavigator;
import com.cmstopcloud.librarys.utils.BgTool;
import com.cmstopcloud.librarys.utils.UpdateApkManager;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class AppDialogHelper {

    private static void openAppMarket(Context context) {
        try {
            Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(it);
        } catch (Exception e) {
            Toast.makeText(context, R.string.no_app_market,
                    Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    public static void showPushDialog(final Context context) {
        final Dialog dialog = new Dialog(context, R.style.dialog);
        View view = LayoutInflater.from(context)
                .inflate(R.layout.dialog_turn_on_push_layout_new, null);
        view.setBackground(ShapeUtils.createRectangleGradientDrawable(
                context.getResources().getDimensionPixelSize(com.zt.player.R.dimen.DIMEN_6DP),
                Color.WHITE));
        // This must come before getLayoutParams below. The view was inflated with a null parent,
        // so it has layout params only once the dialog window adds it.
        dialog.setContentView(view);
        // Neither the back key nor a touch outside dismisses the dialog, so it closes only through
        // its buttons.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        // The width is fixed at the 245dp dimension and the height follows the content.
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.width = context.getResources().getDimensionPixelSize(com.zt.player.R.dimen.DIMEN_245DP);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        view.setLayoutParams(lp);

        view.findViewById(R.id.btn_ignore).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                dialog.dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        final TextView turnOnButton = view.findViewById(R.id.btn_turn_on);
        turnOnButton.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        turnOnButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                dialog.dismiss();
                // The dialog is dismissed first, and then the push settings screen is opened.
                SettingsNavigator.openPushSettings(context);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        // The transparent window background lets only the rounded white shape set on the view
        // show.
        window.setBackgroundDrawableResource(R.color.transparent);
        dialog.show();
    }

    /**
     * The ignore button and both rating buttons store the last rate time and version code before
     * closing. The close icon dismisses without storing anything.
     */
    public static void showRatingDialog(final Context context) {
        final Dialog dialog = new Dialog(context, R.style.dialog);
        View view = LayoutInflater.from(context)
                .inflate(R.layout.dialog_rating_layout, null);
        view.setBackground(ShapeUtils.createRectangleGradientDrawable(
                context.getResources().getDimensionPixelSize(com.zt.player.R.dimen.DIMEN_6DP),
                Color.WHITE));
        dialog.setContentView(view);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.width = context.getResources().getDimensionPixelSize(com.zt.player.R.dimen.DIMEN_245DP);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        view.setLayoutParams(lp);

        view.findViewById(R.id.btn_ignore).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                dialog.dismiss();
                SharePreferenceHelper.setLastRateTimeAndVersionCode(context);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // A rating choice records the prompt and opens the store listing. The bad_rate button
        // below takes the same steps.
        view.findViewById(R.id.btn_good_rate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                dialog.dismiss();
                SharePreferenceHelper.setLastRateTimeAndVersionCode(context);
                openAppMarket(context);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        view.findViewById(R.id.btn_bad_rate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                dialog.dismiss();
                SharePreferenceHelper.setLastRateTimeAndVersionCode(context);
                openAppMarket(context);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        TextView closeButton = view.findViewById(R.id.btn_close);
        // BgTool sets the close glyph from a string resource and gives it its color.
        BgTool.setTextColorAndIcon(context, closeButton, R.string.text_icon_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                dialog.dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawableResource(R.color.transparent);
        dialog.show();
    }

    /**
     * 版本升级检查，如果符合升级条件，则弹出升级对话框
     */
    public static boolean showUpdateDialog(final Activity activity) {
        // Returns false without any work when there is no live activity or the user is not in the
        // default area.
        if (activity==null || activity.isFinishing() || !AreaSwitcher.isDefaultArea()) {
            return false;
        }
        // With no update info available there is nothing to compare, so the method returns false.
        final UpdateAppEntity appEntity = AppData.getInstance().getUpdateAppEntity(activity);
        if (appEntity == null) {
            return false;
        }
        // Version strings are compared as integers after the dots are dropped, so "1.0.9" becomes
        // 109. Each string must leave only digits, otherwise Integer.valueOf throws out of this
        // method.
        int minVersion = Integer.valueOf(appEntity.getMinversion().replace(".", ""));
        final int currentVersion = Integer.valueOf(appEntity.getAppversion().replace(".", ""));
        // 109 is the version code of this build
        if (109 < minVersion) {
            // If this build is older than the minimum version, for example min "1.1.0" giving 110
            // > 109, no dialog is shown. The APK download starts at once when a URL exists and
            // installs are allowed. Every branch here returns true.
            if (!TextUtils.isEmpty(appEntity.getDownload())) {
                if (!UpdateApkManager.canPackageInstall(activity)) {
                    return true;
                }
                UpdateApkManager updateApkManager = new UpdateApkManager(activity, appEntity.getDownload());
                updateApkManager.startUpadateApk();
            }
            return true;
        }
        // If the server version is not newer than this build, for example "1.0.9" or lower, there
        // is nothing to offer.
        if (109 >= currentVersion) {
            return false;
        }
        int lastIgnoreVersion = SharePreferenceHelper.getLastIgnoreUpdateVersionCode(activity);
        // A non-forced version the user already ignored stays silent. A forced one (force == 1) is
        // shown again on every call.
        if (appEntity.getForce() != 1 && currentVersion == lastIgnoreVersion) {
            return false;
        }
        final Dialog dialog = new Dialog(activity, R.style.dialog);
        View view = LayoutInflater.from(activity)
                .inflate(R.layout.dialog_app_update_layout, null);
        view.setBackground(ShapeUtils.createRectangleGradientDrawable(
                activity.getResources().getDimensionPixelSize(com.zt.player.R.dimen.DIMEN_6DP),
                Color.WHITE));
        dialog.setContentView(view);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // The update dialog is wider than the others, at 280dp.
        lp.width = activity.getResources().getDimensionPixelSize(com.zt.player.R.dimen.DIMEN_280DP);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        view.setLayoutParams(lp);

        final TextView ignoreText = view.findViewById(R.id.btn_ignore);
        // Forced updates hide the ignore, not-now and close buttons, so updating is the only way
        // out of the non-cancelable dialog.
        ignoreText.setVisibility(appEntity.getForce() == 1 ? View.GONE : View.VISIBLE);
        ignoreText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                dialog.dismiss();
                // Stores currentVersion so that the ignored-version test above suppresses this
                // same version on later checks.
                SharePreferenceHelper.setLastIgnoreUpdateVersionCode(activity, currentVersion);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        TextView versionText = view.findViewById(R.id.update_version);
        versionText.setText(appEntity.getAppversion());
        TextView contentText = view.findViewById(R.id.update_content);
        contentText.setText(appEntity.getSummary());
        ScrollView scrollView = view.findViewById(R.id.update_content_scroll);
        // Measuring with unspecified bounds gives the scroll view's natural height for the summary
        // text.
        scrollView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int maxHeight = activity.getResources().getDimensionPixelSize(com.zt.player.R.dimen.DIMEN_88DP);
        // Once the summary reaches 88dp, its height is capped there so longer text scrolls.
        // Shorter text keeps its wrapped height.
        if (scrollView.getMeasuredHeight() >= maxHeight) {
            ViewGroup.LayoutParams scrollViewLP = scrollView.getLayoutParams();
            scrollViewLP.height = maxHeight;
            scrollView.setLayoutParams(scrollViewLP);
        }
        final TextView fastUpdateButton = view.findViewById(R.id.btn_fast_update);
        // The button becomes a rounded 38dp pill filled with the template's theme gradient, left
        // to right.
        fastUpdateButton.setBackground(ShapeUtils.createRectangleGradientDrawable(
                activity.getResources().getDimensionPixelSize(com.zt.player.R.dimen.DIMEN_38DP),
                TemplateManager.getGradientThemeColor(activity), GradientDrawable.Orientation.LEFT_RIGHT));
        fastUpdateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Each early return calls onClickEventExit first so the instrumentation enter and
                // exit calls stay paired. Without storage permission, a download URL, or install
                // permission, the click does nothing more.
                if (!PermissionHelper.checkPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                if (TextUtils.isEmpty(appEntity.getDownload())) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                if (!UpdateApkManager.canPackageInstall(activity)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                // After a finished download the manager is kept in the button's tag, so a later
                // click installs that APK instead of downloading again.
                Object tag = fastUpdateButton.getTag();
                if (tag instanceof UpdateApkManager) {
                    ((UpdateApkManager) tag).installApk();
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                // With no finished download yet, a new manager starts the download and reports
                // progress into the button text.
                UpdateApkManager updateApkManager = new UpdateApkManager(activity, appEntity.getDownload());
                updateApkManager.startUpadateApk();
                updateApkManager.setUploadProgressCallback(new UpdateApkManager.UploadProgressCallback() {

                    @Override
                    public void onLoading(long total, long current) {
                        // Gives the percentage of bytes received, truncated to an int. For
                        // example, current 512 and total 2048 give 25.0, and the text shows 25.
                        double res = (double) (current * 100L) / total;
                        String text = String.format(activity.getString(R.string.download_apk_progress), (int) res);
                        fastUpdateButton.setText(text);
                    }

                    @Override
                    public void onFinish(UpdateApkManager updateApkManager) {
                        fastUpdateButton.setText(R.string.download_apk_complete);
                        // Saves the manager for the install path checked above.
                        fastUpdateButton.setTag(updateApkManager);
                    }
                });
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        final TextView notNowText = view.findViewById(R.id.btn_not_update_now);
        notNowText.setVisibility(appEntity.getForce() == 1 ? View.GONE : View.VISIBLE);
        notNowText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                dialog.dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        TextView closeButton = view.findViewById(R.id.btn_close);
        closeButton.setVisibility(appEntity.getForce() == 1 ? View.GONE : View.VISIBLE);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                dialog.dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // The close glyph and color are applied even when forced mode has hidden the button.
        BgTool.setTextColorAndIcon(activity, closeButton, R.string.text_icon_close);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawableResource(R.color.transparent);
        // A true result means the update dialog is on screen.
        dialog.show();
        return true;
    }
}
