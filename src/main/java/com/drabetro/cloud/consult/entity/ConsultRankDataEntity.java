package com.drabetro.cloud.consult.entity;

import com.drabetro.cloud.broken.entities.NewBrokeItem;

import java.util.List;

/**
 * The departments ranked by a rate (satisfaction or replies), highest first.
 */
public class ConsultRankDataEntity {
    /**
     * The ranking order is that of the list as received; nothing here sorts it.
     */
    public List<NewBrokeItem> lists;
}
