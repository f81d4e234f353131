package com.drabetro.cloud.cjy.live.fragment;

import android.content.Intent;
import android.view.View;

import com.cj.yun.laohekou.R;
import com.cmstopcloud.librarys.views.refresh.BaseRecyclerAdapter;
import com.drabetro.cloud.cjy.live.LiveReplyCommentActivity;
import com.drabetro.cloud.cjy.live.entity.EBLiveCommentEntity;
import com.drabetro.cloud.cjy.live.entity.LiveCommentListEntity;
import com.drabetro.cloud.cjy.live.entity.LiveCommentListEntity.LiveComment;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;

import de.greenrobot.event.EventBus;

/**
 * The comments panel of a live room: a comment tapped opens the reply to it, the
 * input bar a new comment; the list loads again when one is sent (EBLiveCommentEntity).
 */
public class LiveCommentFragment extends LivePanelFragment<LiveComment> implements BaseRecyclerAdapter.OnItemClickListener {
    /**
     * Only the first page, 20 comments, is asked for; a reload asks for page 1 again.
     */
    private static final int PAGE_SIZE = 20;

    @Override
    protected int getLayoutId() {
        return R.layout.live_comment_fragment;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        adapter.setOnItemClickListener(this);
        findView(R.id.live_comment_input).setOnClickListener(this);
        // Registered by method name: onCommentSent must stay public, with this name and argument
        // type. It is unregistered in onDestroy.
        EventBus.getDefault().register(this, "onCommentSent", EBLiveCommentEntity.class);
    }

    @Override
    protected void loadData() {
        // Only the latest request is kept for cancelling.
        request = CTMediaCloudRequest.getInstance().requestLiveCommentList(newItem.contentid, 1, PAGE_SIZE, LiveCommentListEntity.class, showing());
    }

    public void onCommentSent(EBLiveCommentEntity event) {
        // Reloads whether or not the comment went through.
        loadData();
    }

    @Override
    protected String nameOf(LiveComment comment) {
        return comment.nickname;
    }

    @Override
    protected String textOf(LiveComment comment) {
        return comment.content;
    }

    @Override
    public void onItemClick(int position, View view) {
        startReply(adapter.getItem(position));
    }

    @Override
    public void onClick(View v) {
        // The input bar opens a new comment, not a reply.
        startReply(null);
    }

    /** The reply box, to the given comment or, without one, a new comment of the room. */
    private void startReply(LiveComment comment) {
        // Without a comment, "rid" and "reply_nick" are put as null.
        startActivity(new Intent(currentActivity, LiveReplyCommentActivity.class).putExtra("liveid", newItem.contentid)
                .putExtra("shareSiteId", newItem.siteid).putExtra("rid", comment == null ? null : comment.contentid)
                .putExtra("reply_nick", comment == null ? null : comment.nickname));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this the panel gets no more reload events.
        EventBus.getDefault().unregister(this);
    }
}
