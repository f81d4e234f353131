package com.cmstopcloud.librarys.utils;

import android.content.Context;

import com.cj.yun.laohekou.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Times as the screens show them: the "last refreshed" label and the age of a comment.
 */
public class TimerUtils {
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;

    /** The time of the last refresh, e.g. "05-20 14:30". */
    public static String formatFreshDateTime(long millis) {
        return format("MM-dd HH:mm", millis);
    }

    /**
     * How long ago a comment was written: just now, minutes or hours ago, yesterday, or its date.
     */
    public static String friendly_time_comment(Context context, long millis) {
        // A time in the future gives a negative age and shows as just now.
        long age = System.currentTimeMillis() - millis;
        if (age < MINUTE) {
            return context.getString(R.string.time_just_now);
        }
        if (age < HOUR) {
            // Minutes are rounded down: 59 s is just now, 119 s is 1 minute ago.
            return context.getString(R.string.time_minutes_ago, age / MINUTE);
        }
        // Counts calendar midnights, rounded so that a 23- or 25-hour day still counts as 1.
        long days = Math.round((startOfDay(System.currentTimeMillis()) - startOfDay(millis)) / (24.0 * HOUR));
        if (days == 0) {
            // Same calendar day and at least an hour old.
            return context.getString(R.string.time_hours_ago, age / HOUR);
        }
        if (days == 1) {
            return context.getString(R.string.time_yesterday, format("HH:mm", millis));
        }
        boolean thisYear = format("yyyy", millis).equals(format("yyyy", System.currentTimeMillis()));
        // Older dates show month and time in this year, and the full date in earlier years.
        return format(thisYear ? "MM-dd HH:mm" : "yyyy-MM-dd", millis);
    }

    private static long startOfDay(long millis) {
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(millis);
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day.getTimeInMillis();
    }

    private static String format(String pattern, long millis) {
        // SimpleDateFormat isn't thread-safe; a new one per call lets any thread use this.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }
}
