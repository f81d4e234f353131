package com.wondertek.cj_yun;

/**
 * This build's switches and the app keys of its share platforms. The keys are placeholders: the
 * real ones are the app owner's, set at release.
 */
public class AppSwitches {
    /** The app's own typeface (FontManager); off, as this build ships no font. */
    public static boolean useCustomFont = false;
    /**
     * These fields are static and not final, so code may replace them at runtime before they are
     * read.
     */
    public static String qqAppSecret = "YOUR_QQ_APP_SECRET";
    public static String wechatAppId = "YOUR_WECHAT_APP_ID";
    public static String wechatAppSecret = "YOUR_WECHAT_APP_SECRET";
    public static String weiboAppKey = "YOUR_WEIBO_APP_KEY";
    public static String weiboAppSecret = "YOUR_WEIBO_APP_SECRET";
}
