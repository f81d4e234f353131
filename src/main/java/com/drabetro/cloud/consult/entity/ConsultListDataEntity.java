package com.drabetro.cloud.consult.entity;

import com.drabetro.cloud.askpoliticsaccount.entity.AskCategoryEntity;
import java.util.List;

/**
 * A page of the ask-the-government home: slides, questions and whether more follow.
 */
public class ConsultListDataEntity {
    /**
     * flash holds the slides and data the questions; either may be null.
     */
    public List<ConsultNewsItem> flash;
    public List<ConsultNewsItem> data;
    public List<AskCategoryEntity> categoryEntities;
    /**
     * False on the last page, where loading more should stop.
     */
    public boolean nextpage;

    public List<ConsultNewsItem> getFlash() {
        return flash;
    }

    public List<ConsultNewsItem> getData() {
        return data;
    }

    public List<AskCategoryEntity> getCategoryEntities() {
        return categoryEntities;
    }

    public boolean isNextpage() {
        return nextpage;
    }
}
