/*
 * Builds and shows the share, copy-link, poster and reading-settings dialogs for a news detail
 * screen, and sends shares through ShareSDK. initSharePlatforms registers platform credentials
 * with ShareSDK; the dialog methods then inflate a layout, wire its buttons through
 * bindShareButtons or a grid adapter, and route each choice to shareToPlatform, copyLink or
 * openPoster. shareToPlatform picks the share fields, passes them to ShareContentBuilder using
 * platform codes 1 to 5 (1 Weibo, 2 QQ, 3 WeChat, 4 QZone, 5 Moments), then reports the share
 * through recordShare. The top action dialog also drives screen brightness through system settings
 * and the saved article font size, which the font buttons read back each time they are restyled.
 */
package app.feature.helper;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.cj.yun.laohekou.R;
import com.drabetro.cloud.activities.CjyPosterActivity;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.base.AppConfig;
import com.drabetro.cloud.base.ShapeUtils;
import com.drabetro.cloud.base.SharePreferenceHelper;
import com.drabetro.cloud.entities.NewsDetailEntity;
import com.drabetro.cloud.entities.ShareModuleEntity;
import com.drabetro.cloud.utils.PosterUtils;
import com.drabetro.cloud.views.FiveNewsDetailBottomView;
import com.drabetro.cloud.views.FiveNewsDetailTopView;
import com.drabetro.cloud.webview.CmsWebView;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.util.DeviceUtils;
import com.cmstopcloud.librarys.utils.AnimationUtil;
import com.cmstopcloud.librarys.utils.DialogUtils;
import com.cmstopcloud.librarys.utils.MD5;
import com.cmstopcloud.librarys.utils.ToastUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.wondertek.cj_yun.AppSwitches;

import app.adapter.ShareGridAdapter;
import app.feature.stats.StatsReporter;
import app.feature.share.ShareContentBuilder;

import java.util.HashMap;

/**
 * 分享辅助工具类
 */
public class ShareHelper {

    /**
     * Tells whether the app may write system settings such as screen brightness. Below Android M
     * there is no runtime grant to check, so it returns true there; from M on it defers to
     * Settings.System.canWrite.
     */
    private static boolean canWriteSettings(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.System.canWrite(context);
    }

    /**
     * 复制链接
     */
    public static void copyLink(Context context, NewsDetailEntity newsDetailEntity, CmsWebView mWebView) {
        // When a web view is given, its current URL is copied only if the view allows sharing it
        // and the URL is non-empty http or https. Otherwise the entity's share_url is copied; with
        // a null entity, nothing is.
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (mWebView != null) {
            if (mWebView.isCurrentUrlShareable() &&
                    !TextUtils.isEmpty(mWebView.getUrl()) && (mWebView.getUrl().startsWith("http://")
                    || mWebView.getUrl().startsWith("https://"))) {
                cm.setText(mWebView.getUrl());
            } else if (newsDetailEntity != null) {
                cm.setText(newsDetailEntity.getShare_url());
            }
        } else if (newsDetailEntity != null) {
            cm.setText(newsDetailEntity.getShare_url());
        }
        // The toast is shown on every call, including when both sources were unusable and nothing
        // was written to the clipboard.
        ToastUtils.show(context, context.getString(R.string.copyto));
    }

    /**
     * 打开海报
     */
    public static void openPoster(final Context context, final NewsDetailEntity newsDetailEntity) {
        // The progress dialog covers the poster image download. Each terminal callback below
        // (failure, cancel, completion) dismisses it, so it never stays on screen once loading
        // ends.
        final Dialog progressDialog = DialogUtils.getInstance(context).createProgressDialog("");
        progressDialog.show();
        StringBuilder posterUrl = new StringBuilder(PosterUtils.getPosterBaseUrl());
        // The millisecond timestamp goes both into the query and into the signed string, so the
        // sign matches this exact request time.
        String time = System.currentTimeMillis() + "";
        // The sign is the MD5 of timestamp, content id and salt concatenated with no separators.
        // For content id 42 the hashed text is the timestamp digits followed by "42" and then the
        // salt.
        String sign = MD5.md5(time + newsDetailEntity.getContentid() + "YOUR_SIGN_SALT");
        // The parameters are appended straight after the poster base URL with no separator added
        // here. The result looks like base + "id=42&siteid=<site>&time=<ms>&sign=<md5>".
        posterUrl.append("id=")
                .append(newsDetailEntity.getContentid())
                .append("&siteid=")
                .append(newsDetailEntity.getSharesiteId())
                .append("&time=")
                .append(time)
                .append("&sign=")
                .append(sign);
        // The poster URL is stored on the entity itself. The poster activity receives the entity
        // as an extra, so this is how that screen learns which image to show.
        newsDetailEntity.setShare_image(posterUrl.toString());
        ImageLoader.getInstance().loadImage(posterUrl.toString(), new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                progressDialog.dismiss();
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
                // The poster activity is only opened after the image has loaded. A failed or
                // cancelled load just closes the progress dialog and leaves the user where they
                // were.
                progressDialog.dismiss();
                Intent intent = new Intent(context, CjyPosterActivity.class);
                intent.putExtra("entity", newsDetailEntity);
                context.startActivity(intent);
                AnimationUtil.setActivityAnimation(context, 6);
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                progressDialog.dismiss();
            }
        });
    }

    /**
     * 根据字体大小值，刷新四个字体按钮的选中状态
     */
    private static void updateFontSizeButtons(Context context, TextView small, TextView middle,
                                                     TextView big, TextView large) {
        // The four buttons map to font size values 0 to 3 in this order, matching the values the
        // font click listener in showTopActionDialog saves.
        styleFontSizeButton(context, small, 0);
        styleFontSizeButton(context, middle, 1);
        styleFontSizeButton(context, big, 2);
        styleFontSizeButton(context, large, 3);
    }

    /**
     * 初始化分享app信息
     */
    public static void initSharePlatforms() {
        // Registers QQ and QZone with the same app id and secret, each under its own Id and SortId
        // (20 and 21).
        if (!TextUtils.isEmpty("YOUR_QQ_APP_ID") && !TextUtils.isEmpty(AppSwitches.qqAppSecret)) {
            HashMap<String, Object> qqMap = new HashMap<String, Object>();
            qqMap.put("Id", 20);
            qqMap.put("SortId", 20);
            qqMap.put("AppId", "YOUR_QQ_APP_ID");
            qqMap.put("AppKey", "YOUR_QQ_APP_ID");
            qqMap.put("AppSecret", AppSwitches.qqAppSecret);
            qqMap.put("ShareByAppClient", "true");
            qqMap.put("Enable", "true");
            ShareSDK.setPlatformDevInfo(QQ.NAME, qqMap);

            HashMap<String, Object> qzoneMap = new HashMap<String, Object>();
            qzoneMap.put("Id", 21);
            qzoneMap.put("SortId", 21);
            qzoneMap.put("AppId", "YOUR_QQ_APP_ID");
            qzoneMap.put("AppKey", "YOUR_QQ_APP_ID");
            qzoneMap.put("AppSecret", AppSwitches.qqAppSecret);
            qzoneMap.put("ShareByAppClient", "true");
            qzoneMap.put("Enable", "true");
            ShareSDK.setPlatformDevInfo(QZone.NAME, qzoneMap);
        }

        // WeChat and WeChat Moments are registered only when both the WeChat app id and the secret
        // are non-empty. They share those credentials and use Id and SortId 22 and 23.
        if (!TextUtils.isEmpty(AppSwitches.wechatAppId) && !TextUtils.isEmpty(AppSwitches.wechatAppSecret)) {
            HashMap<String, Object> wechatMap = new HashMap<String, Object>();
            wechatMap.put("Id", 22);
            wechatMap.put("SortId", 22);
            wechatMap.put("AppId", AppSwitches.wechatAppId);
            wechatMap.put("AppKey", AppSwitches.wechatAppId);
            wechatMap.put("AppSecret", AppSwitches.wechatAppSecret);
            wechatMap.put("ShareByAppClient", "true");
            wechatMap.put("Enable", "true");
            ShareSDK.setPlatformDevInfo(Wechat.NAME, wechatMap);

            HashMap<String, Object> momentsMap = new HashMap<String, Object>();
            momentsMap.put("Id", 23);
            momentsMap.put("SortId", 23);
            momentsMap.put("AppId", AppSwitches.wechatAppId);
            momentsMap.put("AppKey", AppSwitches.wechatAppId);
            momentsMap.put("AppSecret", AppSwitches.wechatAppSecret);
            momentsMap.put("ShareByAppClient", "true");
            momentsMap.put("Enable", "true");
            ShareSDK.setPlatformDevInfo(WechatMoments.NAME, momentsMap);
        }

        // Weibo is registered only when both its key and its secret are set. It also gets a
        // redirect URL, and Id and SortId 24.
        if (!TextUtils.isEmpty(AppSwitches.weiboAppKey)
                && !TextUtils.isEmpty(AppSwitches.weiboAppSecret)) {
            HashMap<String, Object> weiboMap = new HashMap<String, Object>();
            weiboMap.put("Id", 24);
            weiboMap.put("SortId", 24);
            weiboMap.put("AppKey", AppSwitches.weiboAppKey);
            weiboMap.put("AppSecret", AppSwitches.weiboAppSecret);
            weiboMap.put("RedirectUrl", "http://www.redirect.example/");
            weiboMap.put("ShareByAppClient", "true");
            weiboMap.put("Enable", "true");
            ShareSDK.setPlatformDevInfo(SinaWeibo.NAME, weiboMap);
        }
    }

    /**
     * Wires each share button found in the container to shareToPlatform with its platform code,
     * then dismisses the dialog. A button missing from the layout is skipped, and a null entity
     * leaves every button unwired.
     */
    private static void bindShareButtons(View containerView, final Dialog dialog,
                                         final Context context, final NewsDetailEntity entity) {
        if (entity == null) {
            return;
        }
        View tSina = containerView.findViewById(R.id.weibo_share);
        if (tSina != null) {
            // The button is hidden whenever ShareSDK returns no platform object for the name. This
            // keeps it in line with what initSharePlatforms registered.
            tSina.setVisibility(ShareSDK.getPlatform(SinaWeibo.NAME) == null ? View.GONE : View.VISIBLE);
            tSina.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareToPlatform(context, entity, 1);
                    dialog.dismiss();
                }
            });
        }

        View tQQ = containerView.findViewById(R.id.qq_share);
        if (tQQ != null) {
            tQQ.setVisibility(ShareSDK.getPlatform(QQ.NAME) == null ? View.GONE : View.VISIBLE);
            tQQ.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareToPlatform(context, entity, 2);
                    dialog.dismiss();
                }
            });
        }

        View tWeChat = containerView.findViewById(R.id.wechat_share);
        if (tWeChat != null) {
            tWeChat.setVisibility(ShareSDK.getPlatform(Wechat.NAME) == null ? View.GONE : View.VISIBLE);
            tWeChat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareToPlatform(context, entity, 3);
                    dialog.dismiss();
                }
            });
        }

        View tWeChatMoments = containerView.findViewById(R.id.wechat_moments_share);
        if (tWeChatMoments != null) {
            tWeChatMoments.setVisibility(ShareSDK.getPlatform(WechatMoments.NAME) == null ? View.GONE : View.VISIBLE);
            tWeChatMoments.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareToPlatform(context, entity, 5);
                    dialog.dismiss();
                }
            });
        }

        View tQQZone = containerView.findViewById(R.id.qq_zone_share);
        if (tQQZone != null) {
            tQQZone.setVisibility(ShareSDK.getPlatform(QZone.NAME) == null ? View.GONE : View.VISIBLE);
            tQQZone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // QZone uses platform code 4 and Moments uses 5, so the codes do not follow
                    // the order in which the buttons are bound here.
                    shareToPlatform(context, entity, 4);
                    dialog.dismiss();
                }
            });
        }

        View tPoster = containerView.findViewById(R.id.generate_poster);
        if (tPoster != null) {
            // The poster button is shown only when PosterUtils enables posters for the entity's
            // appId. It gets a click listener only in that case.
            boolean showPoster = PosterUtils.isPosterEnabled(entity.appId);
            tPoster.setVisibility(showPoster ? View.VISIBLE : View.GONE);
            if (showPoster) {
                tPoster.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openPoster(context, entity);
                        dialog.dismiss();
                    }
                });
            }
        }
    }

    /**
     * Restyles one font-size button by comparing its value with the saved font size, which is read
     * again on every call. For example, with saved size 2 the "big" button gets a theme-colored
     * fill and white text, while the other three get a white fill with theme-colored text. Every
     * button keeps a 1dp theme-colored border. The button background must be a GradientDrawable,
     * or the cast throws ClassCastException.
     */
    private static void styleFontSizeButton(Context context, TextView button, int fontSize) {
        int themeColor = ActivityUtils.getThemeColor(context);
        int border = context.getResources().getDimensionPixelSize(com.zt.player.R.dimen.DIMEN_1DP);
        int savedFontSize = SharePreferenceHelper.getNewsDetailFontSize(context);
        GradientDrawable background = (GradientDrawable) button.getBackground();
        background.setStroke(border, themeColor);
        background.setColor(savedFontSize == fontSize ? themeColor : Color.WHITE);
        button.setTextColor(savedFontSize == fontSize ? Color.WHITE : themeColor);
    }

    /**
     * Shares the entity to one platform by code: 1 Weibo, 2 QQ, 3 WeChat, 4 QZone, 5 Moments. A
     * null entity does nothing.
     */
    public static void shareToPlatform(Context context, NewsDetailEntity entity, int platform) {
        if (entity == null) {
            return;
        }
        // Each of the four fields prefers the non-empty value in share_info and otherwise falls
        // back to the entity's own field. For example, a share_info with an empty title uses
        // entity.getTitle(), and a null share_info uses the entity's fields for all four.
        String shareUrl = (entity.getShare_info() != null && !TextUtils.isEmpty(entity.getShare_info().getUrl()))
                ? entity.getShare_info().getUrl() : entity.getShare_url();
        String imageUrl = (entity.getShare_info() != null && !TextUtils.isEmpty(entity.getShare_info().getThumb()))
                ? entity.getShare_info().getThumb() : entity.getShare_image();
        String shareTitle = (entity.getShare_info() != null && !TextUtils.isEmpty(entity.getShare_info().getTitle()))
                ? entity.getShare_info().getTitle() : entity.getTitle();
        String shareDescription = (entity.getShare_info() != null && !TextUtils.isEmpty(entity.getShare_info().getDescription()))
                ? entity.getShare_info().getDescription() : entity.getSummary();
        ShareContentBuilder shareBuilder = new ShareContentBuilder(context);
        switch (platform) {
            case 1:
                shareBuilder.shareToWeibo(shareUrl, imageUrl, shareTitle, shareDescription, entity.getShareType());
                break;
            case 2:
                shareBuilder.shareToQQ(shareUrl, imageUrl, shareTitle, shareDescription, entity.getShareType());
                break;
            case 3:
                shareBuilder.shareToWechat(shareUrl, imageUrl, shareTitle, shareDescription, entity.getShareType());
                break;
            case 4:
                shareBuilder.shareToQZone(shareUrl, imageUrl, shareTitle, shareDescription, entity.getShareType());
                break;
            case 5:
                shareBuilder.shareToWechatMoments(shareUrl, imageUrl, shareTitle, shareDescription, entity.getShareType());
                break;
        }
        // recordShare runs after the switch for any code, so an unknown code still counts as a
        // share even though no content was sent.
        recordShare(context, entity);
    }

    public static void showTopActionDialog(final Context context, final FiveNewsDetailTopView topView) {
        // Builds the "more actions" sheet from the top bar. It holds share buttons, copy link, a
        // brightness slider and font size buttons, and sits at the bottom at full screen width.
        int radius = context.getResources().getDimensionPixelSize(com.zt.player.R.dimen.DIMEN_4DP);
        final Dialog dialog = new Dialog(context, R.style.dialog);
        View view = LayoutInflater.from(context).inflate(R.layout.five_share_more_action_layout, null);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        // The first four of the eight corner radius values are set to radius and the last four to
        // zero, so only two corners of the sheet are rounded.
        view.setBackground(ShapeUtils.createRectangleGradientDrawable(new float[]{radius, radius, radius, radius, 0, 0, 0, 0}, Color.WHITE));

        // The layout params are read after setContentView, which attaches the view to the dialog
        // and so gives it params to adjust.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = DeviceUtils.getScreenWidth(context);
        params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        view.setLayoutParams(params);

        final NewsDetailEntity entity = topView.getNewsDetailEntity();
        bindShareButtons(view, dialog, context, entity);

        View copyLink = view.findViewById(R.id.copy_link);
        copyLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Both the entity and the web view are fetched from topView at click time, not
                // taken from the values captured when the dialog was built.
                copyLink(context, topView.getNewsDetailEntity(), topView.getWebView());
            }
        });

        int themeColor = ActivityUtils.getThemeColor(context);
        int lightColor = context.getResources().getColor(R.color.color_dedede);
        SeekBar seekBar = view.findViewById(R.id.light_seek_bar);
        // The first layer of the slider's progress drawable is tinted color_dedede and the other
        // two layers the theme color. The invalidate call then redraws the slider with the new
        // tints.
        LayerDrawable drawable = (LayerDrawable) seekBar.getProgressDrawable();
        drawable.getDrawable(0).setColorFilter(lightColor, PorterDuff.Mode.SRC_ATOP);
        drawable.getDrawable(1).setColorFilter(themeColor, PorterDuff.Mode.SRC_ATOP);
        drawable.getDrawable(2).setColorFilter(themeColor, PorterDuff.Mode.SRC_ATOP);
        seekBar.invalidate();
        try {
            // The slider starts at the current system brightness value. If the setting cannot be
            // found, the slider keeps the layout's default progress.
            int currentLight = Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
            seekBar.setProgress(currentLight);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Brightness is written only while the app may write settings. Without that
                // permission, dragging moves the slider but leaves the system brightness
                // unchanged.
                if (canWriteSettings(context)) {
                    Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Touching the slider without the permission sends the user to the system page
                // where it can be granted. The write in onProgressChanged only takes effect after
                // that grant.
                if (!canWriteSettings(context)) {
                    openWriteSettings(context);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        if (topView.getNewsDetailEntity() != null) {
            int appId = topView.getNewsDetailEntity().appId;
            // For these three appId values the font size row is hidden. Its buttons are still
            // looked up and wired below.
            if (appId == 2 || appId == 308 || appId == 700) {
                view.findViewById(R.id.font_layout).setVisibility(View.GONE);
            }
        }
        final TextView small = view.findViewById(R.id.small_font_size);
        final TextView middle = view.findViewById(R.id.middle_font_size);
        final TextView big = view.findViewById(R.id.big_font_size);
        final TextView large = view.findViewById(R.id.huge_font_size);
        updateFontSizeButtons(context, small, middle, big, large);
        View.OnClickListener fontClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selected size is compared with the saved one, and tapping the
                // already-selected size returns early. Only a real change saves the new size,
                // restyles all four buttons and asks topView to re-render.
                int fontSize = SharePreferenceHelper.getNewsDetailFontSize(context);
                int newFontSize;
                switch (v.getId()) {
                    case R.id.small_font_size:
                        newFontSize = 0;
                        break;
                    case R.id.middle_font_size:
                        newFontSize = 1;
                        break;
                    case R.id.big_font_size:
                        newFontSize = 2;
                        break;
                    case R.id.huge_font_size:
                        newFontSize = 3;
                        break;
                    default:
                        newFontSize = fontSize;
                        break;
                }
                if (fontSize == newFontSize)
                    return;
                SharePreferenceHelper.setNewsDetailFontSize(context, newFontSize);
                updateFontSizeButtons(context, small, middle, big, large);
                topView.refreshFontSize();
            }
        };
        small.setOnClickListener(fontClickListener);
        middle.setOnClickListener(fontClickListener);
        big.setOnClickListener(fontClickListener);
        large.setOnClickListener(fontClickListener);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawableResource(R.color.transparent);
        dialog.show();
    }

    /**
     * Reports a completed share. getIntegarl runs only for a non-zero appId, while the requestTj
     * call and the StatsReporter event always run. The reported URL is entity.getUrl() unless it
     * is empty, in which case share_url is used.
     */
    private static void recordShare(Context context, NewsDetailEntity entity) {
        if (entity.appId != 0) {
            ActivityUtils.getIntegarl(context, "SYS_SHARE");
        }
        CTMediaCloudRequest.getInstance().requestTj(entity.getContentid(), entity.appId, AppConfig.TJs[1]);
        StatsReporter.getInstance().report(context,
                "share",
                entity.getContentid() + "",
                entity.getSharesiteId(),
                TextUtils.isEmpty(entity.getUrl()) ? entity.getShare_url() : entity.getUrl(),
                "",
                entity.appId, null);
    }

    /**
     * 全屏视频分享
     */
    public static void showFullVideoShareDialog(Activity context, final NewsDetailEntity entity) {
        // Shows a full-screen share overlay for fullscreen video. A tap anywhere on the root view
        // closes it, and the share buttons come from bindShareButtons.
        if (entity == null) {
            return;
        }
        final Dialog dialog = new Dialog(context, R.style.dialog);
        View view = LayoutInflater.from(context).inflate(R.layout.five_fullvideo_share_dialog_layout, null);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        view.setLayoutParams(params);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        bindShareButtons(view, dialog, context, entity);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The window alpha of 0.5 makes the whole dialog window half transparent, buttons
        // included, so the video behind stays visible.
        lp.alpha = 0.5f;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.setBackgroundDrawableResource(R.color.transparent);
        dialog.show();
    }

    public static void showShareDialog(Context context, NewsDetailEntity entity) {
        // A plain share grid with no sound toggle and no web view, so copy link always falls back
        // to the entity's share_url.
        showShareGrid(context, entity, null, null, false, false, null);
    }

    public static void showBottomShareDialog(Context context, NewsDetailEntity entity,
                                             FiveNewsDetailBottomView bottomView) {
        showDetailShareDialog(context, entity, bottomView, null);
    }

    public static void showDetailShareDialog(Context context, NewsDetailEntity entity,
                                             FiveNewsDetailBottomView bottomView, FiveNewsDetailBottomView oldBottomView) {
        // The sound toggle is offered when either bottom view is given, and its initial state
        // comes from bottomView first. For example, with bottomView null and an oldBottomView
        // whose sound is on, the toggle is shown and starts enabled.
        boolean showSoundToggle = bottomView != null || oldBottomView != null;
        boolean soundEnable = bottomView != null ? bottomView.isSoundEnabled() :
                oldBottomView != null && oldBottomView.isSoundEnabled();
        showShareGrid(context, entity, bottomView, oldBottomView, showSoundToggle, soundEnable, null);
    }

    public static void showShareGrid(final Context context, final NewsDetailEntity entity,
                                     final FiveNewsDetailBottomView bottomView, final FiveNewsDetailBottomView oldBottomView,
                                     boolean showSoundToggle, final boolean soundEnable, final ToggleListener listener) {
        if (entity == null) {
            return;
        }
        // The web view for copy link comes from bottomView, else oldBottomView, else null. When it
        // is null, copyLink uses the entity's share_url.
        final CmsWebView mWebView = bottomView != null ? bottomView.getWebView() :
                oldBottomView != null ? oldBottomView.getWebView() : null;
        // The adapter's edit entries are shown only with the sound toggle, and never when appId is
        // -3.
        boolean showEditor = showSoundToggle && entity.appId != -3;
        int radius = context.getResources().getDimensionPixelSize(com.zt.player.R.dimen.DIMEN_4DP);
        final Dialog dialog = new Dialog(context, R.style.dialog);
        final View view = LayoutInflater.from(context).inflate(R.layout.five_share_action_dialog_layout, null);
        view.setBackground(ShapeUtils.createRectangleGradientDrawable(new float[]{radius, radius, radius, radius, 0, 0, 0, 0}, Color.WHITE));
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = DeviceUtils.getScreenWidth(context);
        params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        view.setLayoutParams(params);
        GridView gridView = view.findViewById(R.id.share_gridview);
        final ShareGridAdapter adapter = new ShareGridAdapter(context, showEditor, entity.appId);
        adapter.setSoundEnabled(soundEnable);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                dialog.dismiss();
                ShareModuleEntity moduleEntity = adapter.getItem(position);
                // Grid item types map onto the platform codes differently from the button order: 1
                // WeChat(3), 2 Moments(5), 3 Weibo(1), 4 QQ(2), 5 QZone(4). Type 6 copies the
                // link, 7 toggles sound and 8 opens the poster.
                switch (moduleEntity.type) {
                    case 1:
                        shareToPlatform(context, entity, 3);
                        break;
                    case 2:
                        shareToPlatform(context, entity, 5);
                        break;
                    case 3:
                        shareToPlatform(context, entity, 1);
                        break;
                    case 4:
                        shareToPlatform(context, entity, 2);
                        break;
                    case 5:
                        shareToPlatform(context, entity, 4);
                        break;
                    case 6:
                        copyLink(context, entity, mWebView);
                        break;
                    case 7:
                        // The adapter is set from the captured soundEnable rather than its current
                        // state. The sound is then toggled on the first bottom view present, and
                        // only when neither view exists does the listener receive the value the
                        // dialog opened with.
                        adapter.setSoundEnabled(!soundEnable);
                        if (bottomView != null) {
                            bottomView.toggleSound();
                        } else if (oldBottomView != null) {
                            oldBottomView.toggleSound();
                        } else if (listener != null) {
                            listener.onToggle(soundEnable);
                        }
                        break;
                    case 8:
                        openPoster(context, entity);
                        dialog.dismiss();
                        break;
                }
            }
        });
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawableResource(R.color.transparent);
        dialog.show();
    }

    public static void showOldBottomShareDialog(Context context, NewsDetailEntity entity,
                                                FiveNewsDetailBottomView oldBottomView) {
        // Same grid as showBottomShareDialog, but the sound state, the toggle and the web view all
        // come from the older bottom view.
        showDetailShareDialog(context, entity, null, oldBottomView);
    }

    public static void showShareDialogWithToggle(Context context, NewsDetailEntity entity,
                                                 boolean soundEnable, ToggleListener listener) {
        // Both bottom views are null, so a tap on the sound toggle reaches the caller only through
        // the listener.
        showShareGrid(context, entity, null, null, true, soundEnable, listener);
    }

    /**
     * 跳转到系统“修改系统设置”权限页面
     */
    private static void openWriteSettings(Context context) {
        // The package: URI opens the write-settings permission page for this app, not the general
        // settings list.
        context.startActivity(new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS,
                Uri.parse("package:" + context.getPackageName())));
    }

    /**
     * Callback for the share grid's sound toggle. showShareGrid calls it only when neither bottom
     * view was supplied, and passes the sound state the grid was opened with.
     */
    public interface ToggleListener {
        void onToggle(boolean soundEnable);
    }

}
