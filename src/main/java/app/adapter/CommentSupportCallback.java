/*
 * Handles the result of a like request: a failure shows the returned message, and a success marks
 * the icon as liked, adds one to the comment's count, rebinds the list, shows a toast, records the
 * like through CommentHelper under the adapter's type, content id and source, and reloads the list
 * when the host is CommentFloorListFourActivity.
 */
package app.adapter;

import android.content.Context;

import com.cj.yun.laohekou.R;
import com.drabetro.cloud.activities.CommentFloorListFourActivity;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.cmstopcloud.librarys.utils.BgTool;
import com.cmstopcloud.librarys.utils.ToastUtils;

import app.feature.helper.CommentHelper;

class CommentSupportCallback extends CmsSubscriber {
    final CommentSupportClickListener listener;

    CommentSupportCallback(CommentSupportClickListener listener, Context context) {
        super(context);
        this.listener = listener;
    }

    @Override
    public void onFailure(String message) {
        ToastUtils.show(listener.adapter.activity, message);
    }

    @Override
    public void onSuccess(Object message) {
        BgTool.setTextColorAndIcon(listener.adapter.activity, listener.holder.likeIcon,
                R.string.text_icon_comment_supported, R.color.color_d0021b, true);
        // The count changes locally so the rebind that follows shows the new number at once.
        listener.entity.support_count++;
        listener.adapter.notifyDataSetChanged();
        ToastUtils.show(listener.adapter.activity,
                listener.adapter.activity.getResources().getString(R.string.zan_success));
        CommentHelper.saveSupported(listener.adapter.activity, listener.adapter.type, listener.adapter.contentId,
                listener.adapter.source, CommentHelper.addSupported(listener.entity, listener.adapter.supportedMap));
        if (listener.adapter.activity instanceof CommentFloorListFourActivity)
            ((CommentFloorListFourActivity) listener.adapter.activity).refreshList();
    }
}
