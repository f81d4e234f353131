package com.drabetro.cloud.askpoliticsaccount.entity;

import java.util.List;

/**
 * Department types: the list in app, each with its name and id.
 */
public class DepTypeEntity {
    /**
     * The outer object holds only this list, and its items carry the name and id.
     */
    public List<DepTypeEntity> app;
    public String deptype_name;
    public int deptype;
}
