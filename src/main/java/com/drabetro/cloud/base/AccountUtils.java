package com.drabetro.cloud.base;

import android.content.Context;
import android.text.TextUtils;

import com.cmstopcloud.librarys.utils.XmlUtils;
import com.drabetro.cloud.entities.AccountEntity;
import com.drabetro.ctmediacloud.util.FastJsonTools;

/**
 * The signed-in member, kept as JSON in the saved settings.
 */
public class AccountUtils {
    private static final String KEY = "account";

    public static AccountEntity getAccountEntity(Context context) {
        String json = XmlUtils.getInstance(context).getKeyStringValue(KEY, "");
        // No saved account, or the empty value that sign-out leaves, reads as null.
        return TextUtils.isEmpty(json) ? null : FastJsonTools.createJsonBean(json, AccountEntity.class);
    }

    /**
     * Signs the member in; null signs out.
     */
    public static void setAccountEntity(Context context, AccountEntity account) {
        // Sign-out stores an empty string, which getAccountEntity reads back as null.
        XmlUtils.getInstance(context).saveKey(KEY, account == null ? "" : FastJsonTools.createJsonString(account));
    }

    public static String getMemberId(Context context) {
        AccountEntity account = getAccountEntity(context);
        return account == null ? null : account.getMemberid();
    }

    public static boolean isLogin(Context context) {
        // A stored account without a member id counts as signed out.
        return !TextUtils.isEmpty(getMemberId(context));
    }
}
