/*
 * Builds the theater-detail request from a params object. applyParams always binds bookId and the
 * two fixed flags showOriginNovel=1 and reviewSwitch=1. Every other field is bound only when
 * non-null, so absent values are left out rather than sent empty. It returns the same instance for
 * chaining.
 */
package com.dz.business.theatre.network

import com.dz.business.base.network.BaseDataRequest
import com.dz.business.base.network.HttpResponseModel
import com.dz.business.theatre.data.TheaterDetailParams
import com.dz.business.theatre.data.TheaterDetailVo
import com.dz.foundation.base.meta.RequestParamBinder

/**
 * 剧场详情请求类
 */
class TheaterDetailRequest : BaseDataRequest<HttpResponseModel<TheaterDetailVo>>() {

    /**
     * 设置请求参数
     * @param params 剧场详情请求参数对象
     */
    fun applyParams(params: TheaterDetailParams): TheaterDetailRequest {
        // 书籍ID (必传)
        RequestParamBinder.putString(this, "bookId", params.bookId)
        
        // 章节ID (可选)
        params.chapterId?.let {
            RequestParamBinder.putString(this, "chapterId", it)
        }
        
        // 章节索引 (可选)
        params.chapterIndex?.let {
            // The index is narrowed with toInt before binding, as refScore is below.
            RequestParamBinder.putInt(this, "chapterIndex", it.toInt())
        }

        // 是否需要别名 (可选)
        params.isNeedAlias?.let {
            RequestParamBinder.putString(this, "isNeedAlias", it)
        }

        // 书籍别名 (可选)
        params.bookAlias?.let {
            RequestParamBinder.putString(this, "bookAlias", it)
        }

        // 是否显示原小说 (固定为1)
        RequestParamBinder.putInt(this, "showOriginNovel", 1)

        // 审核开关 (固定为1)
        RequestParamBinder.putInt(this, "reviewSwitch", 1)

        // 参考分数 (可选)
        params.refScore?.let {
            RequestParamBinder.putInt(this, "refScore", it.toInt())
        }

        // These three keep their own binder types: boolean, long and int.
        params.alias?.let { RequestParamBinder.putBoolean(this, "alias", it) }
        params.pollingInterval?.let { RequestParamBinder.putLong(this, "pollingInterval", it) }
        params.needScore?.let { RequestParamBinder.putInt(this, "needScore", it) }

        return this
    }
}
