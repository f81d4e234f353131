package com.drabetro.cloud.entities;

import java.io.Serializable;
import java.util.List;

/**
 * A type of departments and the departments of that type.
 */
public class DepartmentEntity implements Serializable {
    /**
     * The departments of this type, null if none were filled in.
     */
    public List<DepartmentItem> departments;
    public String name;

    public List<DepartmentItem> getDepartments() {
        return departments;
    }

    public String getName() {
        return name;
    }
}
