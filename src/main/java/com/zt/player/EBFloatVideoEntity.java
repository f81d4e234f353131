package com.zt.player;

/**
 * EventBus message to FloatVideoService: the window action (1386 create, 1387 back to the page,
 * 1388 back to the tiny window, 1389 destroy, 1390 tiny full screen, 1391 hide, 1392 show) and,
 * for 1386, the player to float.
 */
public class EBFloatVideoEntity {
    public int type;
    /**
     * Null unless the sender sets it; changeToTinyWindow sets it with 1386.
     */
    public StandardIjkVideoView ijkVideoView;

    public EBFloatVideoEntity(int type) {
        this.type = type;
    }
}
