package com.drabetro.cloud.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Shows pictures from the web in image views. An icon comes with its icon colour, which stands in
 * for the icon until it has loaded, or when it fails.
 */
public class ImageDisplayUtils {

    public static void displayImage(String url, ImageView imageView, DisplayImageOptions options) {
        ImageLoader.getInstance().displayImage(url, imageView, options);
    }

    /** The picture, with the given drawable in place of the options' placeholders. */
    public static void displayImage(Context context, String url, ImageView imageView, int defaultRes, DisplayImageOptions options) {
        // defaultRes must name a drawable. It is shown while loading, for an empty url and on
        // failure.
        displayImage(url, imageView, placeholder(options, ContextCompat.getDrawable(context, defaultRes)));
    }

    public static void displayIcon(String url, ImageView imageView, String iconColor) {
        displayIcon(url, imageView, iconColor, null);
    }

    /** The icon, its colour (e.g. "#f7423c") shown until it loads; no placeholder without one. */
    public static void displayIcon(String url, ImageView imageView, String iconColor, DisplayImageOptions options) {
        // The colour must be in a form Color.parseColor accepts, like "#f7423c". Anything else
        // throws IllegalArgumentException.
        Drawable colour = TextUtils.isEmpty(iconColor) ? null : new ColorDrawable(Color.parseColor(iconColor));
        displayImage(url, imageView, placeholder(options, colour));
    }

    private static DisplayImageOptions placeholder(DisplayImageOptions options, Drawable drawable) {
        // Caching is set before cloneFrom, so options that are given override it with their own
        // caching.
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true);
        if (options != null) {
            builder.cloneFrom(options);
        }
        // a placeholder resource id would win over the drawable, so the ids are cleared
        return builder.showImageOnLoading(0).showImageForEmptyUri(0).showImageOnFail(0)
                .showImageOnLoading(drawable).showImageForEmptyUri(drawable).showImageOnFail(drawable).build();
    }
}
