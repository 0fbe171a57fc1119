package com.dz.business.reader.repository.entity;

/**
 * An audiobook chapter being listened to: the book, the chapter, and the play time reached in it (ptime, ms).
 */
public class AudioChapterEntity {
    public String bid;
    public String cid;
    public int ptime;

    public AudioChapterEntity(String bid, String cid) {
        this.bid = bid;
        this.cid = cid;
    }

    public String getBid() {
        return bid;
    }

    public String getCid() {
        return cid;
    }

    public void setPtime(int ptime) {
        this.ptime = ptime;
    }
}
