package com.dz.business.repository.entity;

/** A liked episode (table {@code likes}): likeKey is "bookId_chapterId", updateTime when it was liked. */
public class LikeEntity {
    public String likeKey;
    public long updateTime;

    public LikeEntity(String likeKey, long updateTime) {
        this.likeKey = likeKey;
        this.updateTime = updateTime;
    }
}
