/*
 * Serializable holder for one comment with its author, attachments, counts and a flat list of
 * replies. nextComment turns that reply list into a chain of childComment links starting at this
 * comment.
 */
package com.drabetro.cloud.comment.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class Comment implements Serializable {
    private static final long serialVersionUID = -1761479568486768761L;

    /**
     * 评论ID
     */
    public long comment_id;

    /**
     * 内容
     */
    public String content;

    /**
     * 时间戳
     */
    public long create_time;

    /**
     * 点赞
     */
    public int support_count;

    /**
     * 反对
     */
    public int oppose_count;

    /**
     * 是否置顶
     */
    public boolean is_top;

    /**
     * 回复数
     */
    public int reply_count;

    /**
     * 回复ID
     */
    public long reply_id;

    public String metadata;

    /**
     * 用户信息
     */
    public Passport passport;

    /**
     * 来源
     */
    public String from;

    public ArrayList<Attachment> attachments;

    /**
     * Flat list of replies; nextComment chains it through childComment.
     */
    public ArrayList<Comment> comments;

    public Comment childComment;

    public float score;

    /**
     * IP地址
     */
    public String ip;
    /**
     * IP属地
     */
    public String ip_location;

    /**
     * Whether the whole text is shown (a state of the list, not of the server).
     */
    public boolean isShowAll;

    /**
     * Returns the primitive timestamp boxed into a Long, so the result is never null.
     */
    public Long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    /**
     * Links the replies in order: for comments [A, B, C] it sets this.childComment = A,
     * A.childComment = B and B.childComment = C, leaving C's own link untouched. A null or empty
     * list changes nothing. Any childComment already set on this comment or on the listed replies
     * is overwritten.
     */
    public void nextComment() {
        if (comments != null && comments.size() > 0) {
            Comment top = this;
            for (int i = 0; i < comments.size(); i++) {
                top.childComment = comments.get(i);
                top = top.childComment;
            }
        }
    }
}
