package com.dz.business.repository.entity;

/**
 * A drama in the watch history (table {@code history}, one row a drama): the episode reached last,
 * the play position in it, where it was played from, and when (ctime: first watched, utime: last
 * watched, the history's paging key).
 */
public class HistoryEntity {
    public String bid;
    public String book_name;
    public String author;
    public String coverurl;
    public String introduction;
    public String cur_cid;
    public int cur_index;
    public int update_num;
    public Boolean add_to_shelf;
    public Integer book_status;
    public String finish_status_cn;
    public String first_play_source;
    public String scene;
    public String page_id;
    public String book_tag;
    public String omap;
    public String alias;
    public String bookAlias;
    public Integer focusVideoPlay;
    public String video_id;
    public int highlight_sort;
    public String performer_info;
    public String ai_drama_mark;
    public long play_progress;
    public long history_progress;
    public long total_duration;
    public long ctime;
    public long utime;

    public HistoryEntity() {
    }

    public HistoryEntity(String bid) {
        this.bid = bid;
    }
}
