/*
 * Click handler for a comment's like area that sends a like request only when CommentHelper
 * reports the comment as not yet liked in the adapter's supportedMap, and otherwise shows the
 * already-liked toast.
 */
package app.adapter;

import android.view.View;

import com.cj.yun.laohekou.R;
import com.drabetro.cloud.comment.entity.Comment;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.cmstopcloud.librarys.utils.ToastUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import app.feature.helper.CommentHelper;

@NBSInstrumented
class CommentSupportClickListener implements View.OnClickListener {
    /**
     * CommentSupportCallback reads these fields through this listener, so it updates the same
     * comment, row views and adapter that were bound when the click happened.
     */
    final CommentFloorAdapter adapter;
    final Comment entity;
    final CommentFloorAdapter.FloorHolder holder;

    CommentSupportClickListener(CommentFloorAdapter adapter, Comment entity, CommentFloorAdapter.FloorHolder holder) {
        this.adapter = adapter;
        this.entity = entity;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        if (!CommentHelper.isSupported(entity, adapter.supportedMap))
            CTMediaCloudRequest.getInstance().requestCommentSupport(entity.comment_id,
                    new CommentSupportCallback(this, adapter.activity));
        else
            ToastUtils.show(adapter.activity, adapter.activity.getResources().getString(R.string.zan_over));
        NBSActionInstrumentation.onClickEventExit();
    }
}
