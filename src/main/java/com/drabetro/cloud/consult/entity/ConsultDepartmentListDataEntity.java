package com.drabetro.cloud.consult.entity;

import java.util.List;

/**
 * The departments of a type.
 */
public class ConsultDepartmentListDataEntity {
    /**
     * Null unless filled in; treat null like an empty list.
     */
    public List<ConsultDepartmentEntity> lists;

    public List<ConsultDepartmentEntity> getLists() {
        return lists;
    }
}
