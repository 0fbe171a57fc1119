package com.dz.business.reader.repository.entity;

/**
 * A novel in the reading history: the chapter and position reached last, and when (utime, the
 * history's paging key).
 */
public class NovelBookEntity {
    public String bid;
    public String book_name;
    public String author;
    public String coverurl;
    public String cur_cid;
    public int cur_pos;
    public int cur_index;
    public int total_chapter_num;
    public Boolean add_to_shelf;
    public String first_play_source;
    public long utime;

    public NovelBookEntity(String bid) {
        this.bid = bid;
    }

    public void setFirst_play_source(String firstPlaySource) {
        this.first_play_source = firstPlaySource;
    }
}
