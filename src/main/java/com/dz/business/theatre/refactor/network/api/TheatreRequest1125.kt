package com.dz.business.theatre.refactor.network.api

import com.dz.business.base.data.bean.BaseBean
import com.dz.business.base.network.BaseDataRequest
import com.dz.business.base.network.HttpResponseModel
import com.dz.business.theatre.refactor.network.bean.TheatreInfo
import com.dz.foundation.base.meta.RequestParamBinder

/**
 * 剧场页数据请求：频道组、选中频道的栏目、最近观看卡片与运营位
 */
class TheatreRequest1125 : BaseDataRequest<HttpResponseModel<TheatreInfo>>() {

    data class I1125Params @JvmOverloads constructor(
        /** 一次性标识 */
        var isOneTime: String? = null,
        /** 是否展示追剧入口 */
        var showCollectEntry: Boolean? = null,
        /** 页面类型 */
        var pageType: Int? = null,
        /** ocpc 剧目 ID，只发送一次 */
        var ocpcBookId: String? = null
    ) : BaseBean()

    /** Binds each non-null field under a key of the same name. */
    fun applyParams(params: I1125Params): TheatreRequest1125 {
        params.isOneTime?.let { RequestParamBinder.putString(this, "isOneTime", it) }
        params.showCollectEntry?.let { RequestParamBinder.putBoolean(this, "showCollectEntry", it) }
        params.pageType?.let { RequestParamBinder.putInt(this, "pageType", it) }
        params.ocpcBookId?.let { RequestParamBinder.putString(this, "ocpcBookId", it) }
        return this
    }
}
