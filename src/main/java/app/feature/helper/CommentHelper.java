package app.feature.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.cj.yun.laohekou.R;
import com.cmstopcloud.librarys.utils.ToastUtils;
import com.drabetro.cloud.comment.entity.Comment;

import java.util.HashMap;

/**
 * The comments' likes (which ones the user has liked, kept per commented item) and the options
 * offered on a comment.
 */
public class CommentHelper {
    private static final String PREFS = "comment_supported";

    /** Called once a comment is deleted. */
    public interface OnDeleteListener {
        void onDelete();
    }

    /**
     * A null map means nothing is liked, and only a stored true counts as liked.
     */
    public static boolean isSupported(Comment entity, HashMap<Long, Boolean> supportedMap) {
        return supportedMap != null && Boolean.TRUE.equals(supportedMap.get(entity.comment_id));
    }

    public static HashMap<Long, Boolean> addSupported(Comment entity, HashMap<Long, Boolean> supportedMap) {
        // The map is created on the first like, so callers must keep the returned map.
        HashMap<Long, Boolean> map = supportedMap == null ? new HashMap<Long, Boolean>() : supportedMap;
        map.put(entity.comment_id, true);
        return map;
    }

    private static String key(int type, long contentId, String source) {
        // For example, type 1, id 42 and source "app" give "1_42_app"; getSupported needs the same
        // three values.
        return type + "_" + contentId + "_" + source;
    }

    /** Keeps the liked comments of the item (its type, id and source). */
    public static void saveSupported(Context context, int type, long contentId, String source, HashMap<Long, Boolean> supportedMap) {
        // Only the ids are stored, joined by commas, e.g. "5,9"; every stored id reads back as
        // liked.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString(key(type, contentId, source), TextUtils.join(",", supportedMap.keySet())).apply();
    }

    /** The liked comments of the item kept by saveSupported. */
    public static HashMap<Long, Boolean> getSupported(Context context, int type, long contentId, String source) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        HashMap<Long, Boolean> map = new HashMap<>();
        // Nothing stored gives an empty map; each stored id must parse as a long.
        for (String id : TextUtils.split(prefs.getString(key(type, contentId, source), ""), ",")) {
            map.put(Long.parseLong(id), true);
        }
        return map;
    }

    /** The options of a comment: copying its text. */
    public static void showCommentOptions(final Activity activity, long contentId, String source, int type, String title,
                                          final Comment entity, HashMap<Long, Boolean> chosenMap, OnDeleteListener listener) {
        new AlertDialog.Builder(activity)
                .setItems(new String[]{activity.getString(R.string.copy)}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        copyComment(activity, entity);
                    }
                }).show();
    }

    /** Puts the comment's text on the clipboard. */
    public static void copyComment(Context context, Comment entity) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip is put on the clipboard without a label.
        clipboard.setPrimaryClip(ClipData.newPlainText(null, entity.content));
        ToastUtils.show(context, R.string.copyto);
    }
}
