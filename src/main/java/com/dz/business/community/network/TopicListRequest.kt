/*
 * Request for the topic list, which can be filtered by type, keyword, hot flag and excluded topic
 * ids.
 */
package com.dz.business.community.network

import com.dz.business.base.community.data.TopicData
import com.dz.business.base.network.BaseDataRequest
import com.dz.business.base.network.HttpResponseModel
import com.dz.foundation.base.meta.paramInt
import com.dz.foundation.base.meta.paramList
import com.dz.foundation.base.meta.paramString

class TopicListRequest : BaseDataRequest<HttpResponseModel<TopicData>>() {
    /**
     * Each filter defaults to null and is skipped when null. So withListFilters() sends no
     * parameters, while withListFilters(typeCode = 2, pageFlag = "p") sends only those two.
     * excludeList goes through paramList as a list of Long ids.
     */
    fun withListFilters(
        excludeList: List<Long>? = null, //排除的话题ID集合
        pageFlag: String? = null, //页码标识
        typeCode: Int? = null, //话题类型
        keyWord: String? = null, //搜索关键词
        hotFlg: Int? = null //热门话题标识
    ): TopicListRequest {
        typeCode?.let {
            paramInt("typeCode", it)
        }
        pageFlag?.let {
            paramString("pageFlag", it)
        }
        hotFlg?.let {
            paramInt("hotFlg", it)
        }
        keyWord?.let {
            paramString("keyWord", it)
        }
        excludeList?.let {
            paramList("excludeList", it)
        }
        return this
    }
}
