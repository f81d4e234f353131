package com.drabetro.cloud.entities;

import com.drabetro.cloud.broken.entities.NewBrokeItem;
import java.util.List;

/**
 * The questions asked to one department.
 */
public class ConsultTwoDepartmentDetailEntity {
    public List<NewBrokeItem> answer;
    /**
     * False on the last page of answers; paging stops there.
     */
    public boolean nextpage;

    public List<NewBrokeItem> getAnswer() {
        return answer;
    }

    public boolean isNextpage() {
        return nextpage;
    }
}
