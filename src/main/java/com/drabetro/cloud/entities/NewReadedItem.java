package com.drabetro.cloud.entities;

import com.torvanix.db_handler.DbField;
import com.torvanix.db_handler.DbTable;

/**
 * A read mark of the newsReadedTable: a content id and whether it was read.
 */
@DbTable("newsReadedTable")
public class NewReadedItem {
    /** Null until stored, so an insert lets the table number the row. */
    @DbField
    public Integer readid;
    @DbField
    public String contentid;
    @DbField
    public int readed;

    /**
     * Kept alongside the two-argument constructor, which would otherwise remove the implicit
     * no-argument one.
     */
    public NewReadedItem() {
    }

    /**
     * Leaves readid null, so the row is numbered when stored.
     */
    public NewReadedItem(String contentid, int readed) {
        this.contentid = contentid;
        this.readed = readed;
    }

    public Integer getReadid() {
        return readid;
    }

    public void setReadid(Integer readid) {
        this.readid = readid;
    }

    public String getContentid() {
        return contentid;
    }

    public void setContentid(String contentid) {
        this.contentid = contentid;
    }

    public int getReaded() {
        return readed;
    }

    public void setReaded(int readed) {
        this.readed = readed;
    }
}
