package com.drabetro.cloud.views;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.feature.helper.CommentHelper;

import com.cj.yun.laohekou.R;
import com.drabetro.cloud.comment.entity.Comment;

/**
 * The menu shown at a tapped comment when the comments come from the outside comment system: it
 * copies the comment's text.
 */
public class CommentPopupMenu {
    private final Activity activity;

    public CommentPopupMenu(Activity activity, long contentId, String source, int type) {
        this.activity = activity;
    }

    /** Shows the menu over the anchor at the screen height y. */
    public void show(View anchor, int y, final Comment comment) {
        TextView copyView = new TextView(activity);
        copyView.setText(R.string.copy);
        copyView.setTextColor(ContextCompat.getColor(activity, R.color.color_ffffff));
        copyView.setBackgroundColor(ContextCompat.getColor(activity, R.color.color_cc000000));
        copyView.setPadding(30, 20, 30, 20);
        // Focusable (the last argument), so the popup takes the input focus while it is shown.
        final PopupWindow popup = new PopupWindow(copyView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        copyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The comment is copied before the popup closes; closing afterwards leaves the
                // menu with no action, so the copy is its only use.
                CommentHelper.copyComment(activity, comment);
                popup.dismiss();
            }
        });
        // y is measured down from the top of the anchor's window; x of 0 keeps the menu
        // horizontally centred.
        popup.showAtLocation(anchor, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, y);
    }
}
