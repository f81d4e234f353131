package com.drabetro.cloud.activities;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.cj.yun.laohekou.R;
import com.cmstopcloud.librarys.utils.DialogUtils;
import com.cmstopcloud.librarys.utils.ToastUtils;
import com.drabetro.cloud.base.BaseActivity;

/**
 * Base of the reply screens: an input box over the screen behind, whose send button hands the
 * typed text to submitComment.
 */
public abstract class ReplyCommentActivity extends BaseActivity {
    protected EditText et_content;
    protected Dialog dlg_progress;

    @Override
    protected int getLayoutId() {
        return R.layout.reply_comment_layout;
    }

    @Override
    protected void initView() {
        et_content = findView(R.id.reply_comment_content);
        findView(R.id.reply_comment_send).setOnClickListener(this);
        // The dialog is built here for subclasses to show while a comment is sent.
        dlg_progress = DialogUtils.getInstance(this).createProgressDialog(null);
    }

    @Override
    public void onClick(View v) {
        // Only the send button is registered here; a subclass that adds other clickable views must
        // tell them apart.
        submitComment();
    }

    protected abstract void submitComment();

    protected void showToast(int resId) {
        ToastUtils.show(this, resId);
    }
}
