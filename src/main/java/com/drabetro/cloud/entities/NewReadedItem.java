package com.drabetro.cloud.entities;

/**
 * A read mark of the newsReadedTable: a content id and whether it was read.
 */
public class NewReadedItem {
    public int readid;
    public String contentid;
    public int readed;

    public NewReadedItem() {
    }

    public NewReadedItem(String contentid, int readed) {
        this.contentid = contentid;
        this.readed = readed;
    }

    public String getContentid() {
        return contentid;
    }
}
