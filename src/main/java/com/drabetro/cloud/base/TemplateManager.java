package com.drabetro.cloud.base;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.cj.yun.laohekou.R;

import java.util.Arrays;
import java.util.HashSet;

/**
 * The look this build of the app uses: its page template, its theme gradient and the platforms
 * that sharing offers.
 */
public class TemplateManager {
    /** This build uses template 5 (the "five" views and icons). */
    private static final int TEMPLATE = 5;

    /**
     * The context is not used; every caller gets 5.
     */
    public static int getTemplates(Context context) {
        return TEMPLATE;
    }

    /** The theme gradient, start colour first; its last colour is the theme colour. */
    public static int[] getGradientThemeColor(Context context) {
        // Two colours: the gradient's start from resources, then the theme colour.
        return new int[]{ContextCompat.getColor(context, R.color.theme_gradient_start),
                ContextCompat.getColor(context, R.color.theme_color)};
    }

    /** The share platforms offered: WeChat friends and moments, and Sina Weibo. */
    public static HashSet<String> getShareConfigName(Context context) {
        // A new set on every call, so a caller may change it without affecting others.
        return new HashSet<>(Arrays.asList("WeixiSession", "WeixiTimeline", "SinaWeibo"));
    }
}
