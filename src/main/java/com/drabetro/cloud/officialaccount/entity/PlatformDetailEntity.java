package com.drabetro.cloud.officialaccount.entity;

/**
 * An official account: name, description, avatar and background.
 */
public class PlatformDetailEntity {
    public String accountid;
    public String accountName;
    public String desc;
    public String avatar;
    /**
     * OfficialAccountView shows bgimg in a header for any value but 0, not only for 1.
     */
    public int bgmode;
    public String bgimg;
    public int issubscribed;

    public String getAccountid() {
        return accountid;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getDesc() {
        return desc;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getBgmode() {
        return bgmode;
    }

    public String getBgimg() {
        return bgimg;
    }

    public int getIssubscribed() {
        return issubscribed;
    }
}
