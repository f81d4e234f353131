package com.drabetro.cloud.entities;

import com.torvanix.db_handler.DbField;
import com.torvanix.db_handler.DbTable;

/**
 * A collected item kept in the collects table until it is uploaded; sharesiteid is not a column,
 * it is filled in before the upload.
 */
@DbTable("collects")
public class CollectData {
    /**
     * Boxed so it can stay null before the row is stored, unlike the primitive columns, which
     * default to 0.
     */
    @DbField
    public Integer collectid;
    /**
     * An int here, while NewItem keeps contentid as a string, so moving an item between the two
     * needs a parse.
     */
    @DbField
    public int contentid;
    @DbField
    public int appid;
    @DbField
    public String title;
    @DbField
    public String summary;
    @DbField
    public String thumb;
    /**
     * A single text column, so more than one image has to be packed into this one string.
     */
    @DbField
    public String images;
    @DbField
    public String url;
    @DbField
    public String palytime;
    @DbField
    public int comments;
    @DbField
    public int menuID;
    @DbField
    public String siteid;
    @DbField
    public int type;
    /**
     * Times are kept as text in whatever form they were given; nothing here parses them.
     */
    @DbField
    public String created;
    /**
     * An int here, while NewItem keeps poster_id as a string.
     */
    @DbField
    public int poster_id;
    @DbField
    public String source;
    @DbField
    public int live_stat;
    @DbField
    public String live_starttime;
    @DbField
    public int live_is_start;
    @DbField
    public String video;
    @DbField
    public int thumb_ratio;
    @DbField
    public String audio_url;
    public String sharesiteid;

    public Integer getCollectid() { return collectid; }
    public void setCollectid(Integer collectid) { this.collectid = collectid; }
    public int getContentid() { return contentid; }
    public void setContentid(int contentid) { this.contentid = contentid; }
    public int getAppid() { return appid; }
    public void setAppid(int appid) { this.appid = appid; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getSummary() { return summary; }
    public void setSummary(String summary) { this.summary = summary; }
    public String getThumb() { return thumb; }
    public void setThumb(String thumb) { this.thumb = thumb; }
    public String getImages() { return images; }
    public void setImages(String images) { this.images = images; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public String getPalytime() { return palytime; }
    public void setPalytime(String palytime) { this.palytime = palytime; }
    public int getComments() { return comments; }
    public void setComments(int comments) { this.comments = comments; }
    public int getMenuID() { return menuID; }
    public void setMenuID(int menuID) { this.menuID = menuID; }
    public String getSiteid() { return siteid; }
    public void setSiteid(String siteid) { this.siteid = siteid; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public String getCreated() { return created; }
    public void setCreated(String created) { this.created = created; }
    public int getPoster_id() { return poster_id; }
    public void setPoster_id(int poster_id) { this.poster_id = poster_id; }
    public String getSource() { return source; }
    public void setSource(String source) { this.source = source; }
    public int getLive_stat() { return live_stat; }
    public void setLive_stat(int live_stat) { this.live_stat = live_stat; }
    public String getLive_starttime() { return live_starttime; }
    public void setLive_starttime(String live_starttime) { this.live_starttime = live_starttime; }
    public int getLive_is_start() { return live_is_start; }
    public void setLive_is_start(int live_is_start) { this.live_is_start = live_is_start; }
    public String getVideo() { return video; }
    public void setVideo(String video) { this.video = video; }
    public int getThumb_ratio() { return thumb_ratio; }
    public void setThumb_ratio(int thumb_ratio) { this.thumb_ratio = thumb_ratio; }
    public String getAudio_url() { return audio_url; }
    public void setAudio_url(String audio_url) { this.audio_url = audio_url; }

    public void setSharesiteid(String sharesiteid) {
        this.sharesiteid = sharesiteid;
    }
}
