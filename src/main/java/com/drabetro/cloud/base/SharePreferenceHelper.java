package com.drabetro.cloud.base;

import android.content.Context;

import com.cmstopcloud.librarys.utils.XmlUtils;

/**
 * The user's saved choices.
 */
public class SharePreferenceHelper {
    private static final String NEWS_DETAIL_FONT_SIZE = "news_detail_font_size";

    /** The news page's font size: 0 small, 1 middle (the default), 2 big, 3 huge. */
    public static int getNewsDetailFontSize(Context context) {
        return (int) XmlUtils.getInstance(context).getKeyLongValue(NEWS_DETAIL_FONT_SIZE, 1);
    }

    public static void setNewsDetailFontSize(Context context, int fontSize) {
        XmlUtils.getInstance(context).saveKey(NEWS_DETAIL_FONT_SIZE, fontSize);
    }
}
