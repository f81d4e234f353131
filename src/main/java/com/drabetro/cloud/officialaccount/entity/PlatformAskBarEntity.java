package com.drabetro.cloud.officialaccount.entity;

import java.util.ArrayList;

/**
 * A page of an official account's questions, with the account.
 */
public class PlatformAskBarEntity {
    public ArrayList<PlatformQAEntity> data;
    /**
     * True while a further page of questions can be asked for.
     */
    public boolean nextpage;
    public PlatformDetailEntity account;

    public ArrayList<PlatformQAEntity> getData() {
        return data;
    }

    public boolean isNextpage() {
        return nextpage;
    }

    public PlatformDetailEntity getAccount() {
        return account;
    }
}
