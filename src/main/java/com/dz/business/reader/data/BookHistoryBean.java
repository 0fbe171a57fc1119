package com.dz.business.reader.data;

import com.dz.business.base.data.bean.BaseBean;
import com.dz.business.reader.repository.entity.NovelBookEntity;

import java.util.List;

/**
 * One page of the history of the novels read, newest first, as the reader service hands it on as JSON: whether
 * another page follows and its page flag.
 */
public class BookHistoryBean extends BaseBean {
    private Boolean hasMore;
    private String nextPageFlag;
    private List<NovelBookEntity> list;

    public void setHasMore(Boolean hasMore) {
        this.hasMore = hasMore;
    }

    public void setNextPageFlag(String nextPageFlag) {
        this.nextPageFlag = nextPageFlag;
    }

    public void setList(List<NovelBookEntity> list) {
        this.list = list;
    }
}
