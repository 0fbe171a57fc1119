package com.dz.business.reader.data;

import com.dz.business.base.data.bean.BaseBean;
import com.dz.business.reader.repository.entity.AudioBookEntity;

import java.util.List;

/**
 * One page of the history of the audiobooks listened to, newest first, as the reader service hands it on as JSON: whether
 * another page follows and its page flag.
 */
public class AudioHistoryBean extends BaseBean {
    private Boolean hasMore;
    private String nextPageFlag;
    private List<AudioBookEntity> list;

    public void setHasMore(Boolean hasMore) {
        this.hasMore = hasMore;
    }

    public void setNextPageFlag(String nextPageFlag) {
        this.nextPageFlag = nextPageFlag;
    }

    public void setList(List<AudioBookEntity> list) {
        this.list = list;
    }
}
