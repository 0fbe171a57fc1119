package com.dz.business.repository.entity;

/**
 * A drama the app has played (table {@code book}): the scene and first play source it was opened
 * with, and its extra data {@link Ext1} (the accumulated watch time).
 */
public class BookEntity {
    public String bid;
    public String scene;
    public String firstPlaySource;
    public Ext1 ext1;

    public BookEntity(String bid) {
        this.bid = bid;
    }

    public Ext1 getExt1Bean() {
        return ext1;
    }

    /** The book row's extra data, stored as JSON in the ext1 column. */
    public static class Ext1 {
        /** Seconds watched of this drama. */
        public Integer totalWatchTime;
    }
}
