package com.drabetro.cloud.entities;

/**
 * A collected item kept in the collects table until it is uploaded.
 */
public class CollectData {
    public int collectid;
    public int contentid;
    public int appid;
    public String title;
    public String summary;
    public String thumb;
    public String images;
    public String url;
    public String palytime;
    public int comments;
    public int menuID;
    public String siteid;
    public int type;
    public String created;
    public int poster_id;
    public String source;
    public int live_stat;
    public String live_starttime;
    public int live_is_start;
    public String video;
    public int thumb_ratio;
    public String audio_url;
    public String sharesiteid;

    public String getSiteid() {
        return siteid;
    }

    public void setSharesiteid(String sharesiteid) {
        this.sharesiteid = sharesiteid;
    }
}
