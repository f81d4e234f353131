package com.drabetro.cloud.base;

import android.graphics.Bitmap;

import com.cj.yun.laohekou.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;

/**
 * The image loader's display options: which placeholder shows while a picture loads or when it
 * fails, and how pictures are cached.
 */
public class ImageOptionsUtils {
    /** The style of list icons, which show their own icon colour instead of a placeholder. */
    private static final int STYLE_ICON = 7;

    /** Options for list pictures of the given list style. */
    public static DisplayImageOptions getListOptions(int style) {
        // Icon rows get no placeholder, and every other style shows loading_default_bg.
        return style == STYLE_ICON ? cached().build() : getOptions(R.drawable.loading_default_bg);
    }

    /** Round user pictures. */
    public static DisplayImageOptions getHeadOptions() {
        return placeholder(R.drawable.default_head).displayer(new CircleBitmapDisplayer()).build();
    }

    public static DisplayImageOptions getOptions(int defaultDrawableRes) {
        return placeholder(defaultDrawableRes).build();
    }

    /** A whole poster in full quality, to be saved. */
    public static DisplayImageOptions getPosterOptions() {
        // There is no placeholder, so a failed load never stands in for the poster; ARGB_8888
        // keeps full colour.
        return cached().bitmapConfig(Bitmap.Config.ARGB_8888).build();
    }

    private static DisplayImageOptions.Builder placeholder(int drawableRes) {
        // One drawable stands for loading, a missing URI and failure alike.
        return cached().showImageOnLoading(drawableRes).showImageForEmptyUri(drawableRes).showImageOnFail(drawableRes);
    }

    private static DisplayImageOptions.Builder cached() {
        // Every option set here caches in memory and on disk.
        return new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true);
    }
}
