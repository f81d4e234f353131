package com.drabetro.cloud.views;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.feature.helper.CommentHelper;

import com.cj.yun.laohekou.R;
import com.drabetro.cloud.base.ActivityUtils;
import com.drabetro.cloud.comment.entity.Comment;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The replies under a comment ("name: text" rows): the first two, and a row that asks for all of
 * them, until they are expanded. A tapped reply shows the comment options.
 */
public class CommentFloorItemFourView extends LinearLayout {
    private static final int FOLDED_COUNT = 2;
    private OnShowAllListener onShowAllListener;

    /** Called when all replies are asked for. */
    public interface OnShowAllListener {
        void onShowAll();
    }

    public CommentFloorItemFourView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnShowAllListener(OnShowAllListener listener) {
        onShowAllListener = listener;
    }

    public void bindData(final Activity activity, ArrayList<Comment> comments, int count, boolean expanded,
                         final CommentPopupMenu popupMenu, final long contentId, final String source, final int type,
                         final String title, final HashMap<Long, Boolean> chosenMap) {
        // Rows are rebuilt on every bind, so a reused view keeps no earlier replies.
        removeAllViews();
        // count, not comments.size(), sets how many rows show, so comments must hold at least that
        // many. For example, count 5 folded shows 2 replies and a show-all row.
        int shown = expanded ? count : Math.min(count, FOLDED_COUNT);
        for (int i = 0; i < shown; i++) {
            final Comment reply = comments.get(i);
            // A reply without a passport shows the "unknown" name.
            String name = reply.passport == null ? activity.getString(R.string.unknown) : reply.passport.nickname;
            SpannableString text = new SpannableString(name + "：" + reply.content);
            // The span covers the name plus the one-character colon. For "ab：text" that is 0 to 3,
            // colouring "ab：".
            text.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.color_0a78cd)), 0, name.length() + 1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            addRow(text).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With the system comment setting on, the shared comment options open.
                    // Otherwise the popup is placed at the row's top on screen.
                    if (ActivityUtils.isOpenSysComment(activity)) {
                        CommentHelper.showCommentOptions(activity, contentId, source, type, title, reply, chosenMap, null);
                    } else {
                        int[] location = new int[2];
                        v.getLocationOnScreen(location);
                        popupMenu.show(v, location[1], reply);
                    }
                }
            });
        }
        // The show-all row appears only while folded with more than two replies, and its text
        // carries the full count.
        if (shown < count) {
            addRow(activity.getString(R.string.comment_show_all, count)).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onShowAllListener != null) {
                        onShowAllListener.onShowAll();
                    }
                }
            });
        }
    }

    private TextView addRow(CharSequence text) {
        TextView row = new TextView(getContext());
        row.setText(text);
        row.setTextColor(ContextCompat.getColor(getContext(), R.color.color_333333));
        // Padding is in pixels, so it does not scale with screen density.
        row.setPadding(20, 10, 20, 10);
        addView(row);
        return row;
    }
}
