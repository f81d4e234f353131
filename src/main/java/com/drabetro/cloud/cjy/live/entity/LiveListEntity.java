package com.drabetro.cloud.cjy.live.entity;

import java.util.List;

/**
 * A list the CMS answers for a live room.
 */
public class LiveListEntity<T> {
    /**
     * The items a panel shows, in place of any shown before.
     */
    public List<T> lists;
}
