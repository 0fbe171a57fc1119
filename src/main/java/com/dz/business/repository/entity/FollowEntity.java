package com.dz.business.repository.entity;

/**
 * A followed drama (table {@code follow}): uid holds the language code the follow list was made
 * under, utime when it was followed or last updated (the list's order).
 */
public class FollowEntity {
    private String uid;
    private String bookId;
    private String bookName;
    private String coverWap;
    public String author;
    public String introduction;
    public String finishStatusCn;
    public String videoStarsNum;
    public String chapterName;
    public String chapterId;
    public String maxChapterId;
    public String maxChapterName;
    public Long utime;
    public String cpPartnerName;
    public String rankActionTips;
    public String rankSrc;
    public String coverBgColor;
    public Boolean inBookShelf;
    public String rankAction;
    public Integer updateNum;
    public Integer finishStatus;
    public Integer chapterIndex;
    public Integer screenOrientation;
    public String rankId;
    public Long videoStarsNumActual;
    public String cpPartnerId;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getCoverWap() {
        return coverWap;
    }

    public void setCoverWap(String coverWap) {
        this.coverWap = coverWap;
    }
}
