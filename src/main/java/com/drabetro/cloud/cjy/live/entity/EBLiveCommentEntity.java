package com.drabetro.cloud.cjy.live.entity;

/**
 * Event: a live comment was sent.
 */
public class EBLiveCommentEntity {
    /**
     * Whether sending worked; LiveCommentFragment reloads either way.
     */
    public boolean isSuccess;

    public EBLiveCommentEntity(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }
}
