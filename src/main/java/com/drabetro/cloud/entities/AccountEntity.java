package com.drabetro.cloud.entities;

/**
 * The signed-in member.
 */
public class AccountEntity {
    /**
     * A string id, null until filled in.
     */
    public String memberid;

    public String getMemberid() {
        return memberid;
    }
}
