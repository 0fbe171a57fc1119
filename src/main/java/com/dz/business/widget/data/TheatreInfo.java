package com.dz.business.widget.data;

/**
 * 小组件内置剧：没有追剧、观看记录时用来补位。
 */
public class TheatreInfo {
    private final String bookId;
    private final String bookName;
    private final String coverWap;

    public TheatreInfo(String bookId, String bookName, String coverWap) {
        this.bookId = bookId;
        this.bookName = bookName;
        this.coverWap = coverWap;
    }

    public String getBookId() {
        return bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public String getCoverWap() {
        return coverWap;
    }
}
