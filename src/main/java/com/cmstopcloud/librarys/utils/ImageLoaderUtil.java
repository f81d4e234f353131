package com.cmstopcloud.librarys.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.provider.MediaStore;

/**
 * Saves pictures to the phone's gallery.
 */
public class ImageLoaderUtil {

    /** False when nothing was written, as for a null bitmap. */
    public static boolean saveBitmapToGallery(Context context, Bitmap bitmap) {
        // Title and description are both "IMG_" plus the current millis, e.g. IMG_1700000000000.
        String name = "IMG_" + System.currentTimeMillis();
        // insertImage returns the new item's URI, or null when nothing was stored.
        return MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, name, name) != null;
    }
}
