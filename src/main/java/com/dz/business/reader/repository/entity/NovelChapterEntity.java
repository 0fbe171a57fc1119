package com.dz.business.reader.repository.entity;

/**
 * A novel chapter being read out (TTS): the book and the chapter.
 */
public class NovelChapterEntity {
    public String bid;
    public String cid;

    public NovelChapterEntity(String bid, String cid) {
        this.bid = bid;
        this.cid = cid;
    }

    public String getBid() {
        return bid;
    }

    public String getCid() {
        return cid;
    }
}
