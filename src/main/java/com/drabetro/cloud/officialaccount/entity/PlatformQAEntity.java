package com.drabetro.cloud.officialaccount.entity;

/**
 * A question to an official account and whether it has an answer.
 */
public class PlatformQAEntity {
    public String faqid;
    public String memberId;
    public boolean hasAnswer;
    public String content;
    public String answer;
    public String published;

    public String getFaqid() {
        return faqid;
    }

    public String getMemberId() {
        return memberId;
    }

    public boolean isHasAnswer() {
        return hasAnswer;
    }

    /**
     * The only setter here, so hasAnswer is the one field changed after parsing.
     */
    public void setHasAnswer(boolean hasAnswer) {
        this.hasAnswer = hasAnswer;
    }
}
