package com.drabetro.cloud.cjy.live.entity;

/**
 * A page of the comments of a live room.
 */
public class LiveCommentListEntity extends LiveListEntity<LiveCommentListEntity.LiveComment> {

    /**
     * A comment: its id, who wrote it and what.
     */
    public static class LiveComment {
        /**
         * contentid, the comment's id, goes to the reply box as "rid".
         */
        public String contentid;
        public String nickname;
        public String content;
    }
}
