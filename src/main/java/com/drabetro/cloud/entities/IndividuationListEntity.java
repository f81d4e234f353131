package com.drabetro.cloud.entities;

import com.drabetro.cloud.officialaccount.entity.PlatformDetailEntity;
import java.util.List;

/**
 * A personalised feed row: services, news or official accounts.
 */
public class IndividuationListEntity {
    /**
     * Any of the three lists may be null; check each before use.
     */
    public List<NewItem> service;
    public List<NewItem> lists;
    /**
     * Accounts are PlatformDetailEntity, not NewItem like the other two lists.
     */
    public List<PlatformDetailEntity> ctmedia;

    public List<NewItem> getService() {
        return service;
    }

    public List<NewItem> getLists() {
        return lists;
    }

    public List<PlatformDetailEntity> getCtmedia() {
        return ctmedia;
    }
}
