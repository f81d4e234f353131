package com.drabetro.cloud.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.cj.yun.laohekou.R;
import com.cmstopcloud.librarys.utils.AnimationUtil;
import com.drabetro.cloud.activities.CommonWebActivity;
import com.drabetro.cloud.activities.LoginActivity;
import com.drabetro.cloud.cjy.task.entity.TaskEntity;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.listener.LoginType;

import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * Where the screens go (news detail, login) and the app-wide settings they read (theme colour,
 * comment system, points tasks).
 */
public class ActivityUtils {

    public static int getThemeColor(Context context) {
        return ContextCompat.getColor(context, R.color.theme_color);
    }

    /** This build uses the app's own comment system (times in seconds, likes shown). */
    public static boolean isOpenSysComment(Context context) {
        // Constant; the context isn't read.
        return true;
    }

    /**
     * A points task (e.g. "SYS_SHARE", "SYS_COMMENT") was done; the points screens hear of it
     * through a TaskEntity event. The server has no points request to send it to.
     */
    public static void getIntegarl(Context context, String action) {
        // The action isn't sent on: every task posts the same empty event.
        EventBus.getDefault().post(new TaskEntity());
    }

    /** Opens the login screen; its answer comes back as a LoginAccountEntity event of that type. */
    public static void startLoginActivity(Context context, LoginType loginType) {
        Intent intent = new Intent(context, LoginActivity.class);
        // LoginActivity reads this back with getSerializableExtra and returns it in its event.
        intent.putExtra(LoginActivity.EXTRA_LOGIN_TYPE, loginType);
        context.startActivity(intent);
    }

    /** Opens the news item's page. */
    public static void startNewsDetailActivity(Context context, NewItem item) {
        // This opens with a fresh intent, no extras and no transition.
        startNewsDetailActivity(context, new Intent(), null, item, false);
    }

    public static void startNewsDetailActivity(Context context, int position, List<? extends NewItem> items) {
        // position must be a valid index into items, or get throws.
        startNewsDetailActivity(context, items.get(position));
    }

    /**
     * Opens the news item's page with the given intent and extras; withTransition plays the page
     * opening transition.
     */
    public static void startNewsDetailActivity(Context context, Intent intent, Bundle extras, NewItem item, boolean withTransition) {
        intent.setClass(context, CommonWebActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        // These are put after the extras, so url and item win over same-named keys in extras.
        intent.putExtra("url", item.getUrl());
        intent.putExtra("item", item);
        context.startActivity(intent);
        if (withTransition) {
            AnimationUtil.setActivityAnimation(context, 0);
        }
    }
}
