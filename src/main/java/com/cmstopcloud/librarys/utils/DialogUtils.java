package com.cmstopcloud.librarys.utils;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;

import com.cj.yun.laohekou.R;

/**
 * Makes the app's modal "please wait" dialog.
 */
public class DialogUtils {
    private final Context context;

    private DialogUtils(Context context) {
        this.context = context;
    }

    public static DialogUtils getInstance(Context context) {
        // A new instance on every call, bound to the context given.
        return new DialogUtils(context);
    }

    /**
     * A spinner with the message, or with the default waiting text when the message is empty.
     */
    public Dialog createProgressDialog(String message) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(TextUtils.isEmpty(message) ? context.getString(R.string.dialog_please_wait) : message);
        // Back can't dismiss it, so the caller must dismiss it.
        dialog.setCancelable(false);
        return dialog;
    }
}
