package com.drabetro.cloud.consult.entity;

import java.io.Serializable;

/**
 * A department questions can be asked to.
 */
public class ConsultDepartmentEntity implements Serializable {
    /**
     * Two ids: id is an int, cid a string; keep them apart when matching departments.
     */
    public int id;
    public String cid;
    public String name;
    public String type_id;
    public String type_name;

    public int getId() {
        return id;
    }

    public String getCid() {
        return cid;
    }

    public String getName() {
        return name;
    }

    /**
     * Only the type fields have setters, so they are the ones changed after the object is built.
     */
    public void setType_id(String type_id) {
        this.type_id = type_id;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }
}
