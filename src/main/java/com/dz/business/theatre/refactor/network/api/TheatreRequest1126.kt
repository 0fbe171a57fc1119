/*
 * Builds the short-drama page request, parsed as TheatreInfo. Callers fill an I1126Params holder
 * and pass it to applyParams, which copies its fields onto this request as named parameters and
 * returns the same instance. Only needChannelList is always sent, and it is true by default. Every
 * other field is sent only when non-null, and storePageId is also dropped when zero.
 */
package com.dz.business.theatre.refactor.network.api

import com.dz.business.base.data.bean.BaseBean
import com.dz.business.base.network.BaseDataRequest
import com.dz.business.base.network.HttpResponseModel
import com.dz.business.theatre.refactor.network.bean.TheatreInfo
import com.dz.foundation.base.meta.RequestParamBinder

/**
 * 短剧页数据请求
 */
class TheatreRequest1126: BaseDataRequest<HttpResponseModel<TheatreInfo>>() {

    data class I1126Params @JvmOverloads constructor(
        /** 是否需要渠道信息 */
        var needChannelList: Boolean = true,
        /** 渠道 ID */
        var channelId: Long? = null,
        /** 渠道名称 */
        var channelName: String? = null,
        /** 上一个栏目样式 */
        var lastColumnStyle: Int? = null,
        /** 来源栏目 ID */
        var fromColumnId: String? = null,
        /** 来源条目 ID */
        var fromItemId: String? = null,
        /** 页面 ID，为 0 时不上传 */
        var storePageId: Int? = null,
        /** 页面标识 */
        var pageFlag: String? = null,
        /** 剧场角标开关 */
        var theaterSubscriptSwitch: Boolean? = null,
        /** 需排除的剧目 ID */
        var excludeBookIds: String? = null,
        /** ocpc 剧目 ID */
        var ocpcBookId: String? = null,
        /** 是否刷新 */
        var isRefresh: Boolean? = null,
        /** 按 channelId 严格匹配频道 */
        var isStrictMatch: Boolean? = null,
        /** 选中的频道 ID */
        var selectCh: Long? = null,
        /** 频道标识 */
        var channelKey: String? = null,
        /** 是否预加载 */
        var isPreload: Boolean? = null,
        var extra: String? = null
    ) : BaseBean()

    /**
     * The first eleven fields go through private with-helpers, chained because each uses apply and
     * returns this. The remaining six are bound inline with the same null check. Each parameter
     * key matches its field name.
     */
    fun applyParams(params: I1126Params): TheatreRequest1126 {
        withNeedChannelList(params.needChannelList)
            .withChannelId(params.channelId)
            .withChannelName(params.channelName)
            .withLastColumnStyle(params.lastColumnStyle)
            .withFromColumnId(params.fromColumnId)
            .withFromItemId(params.fromItemId)
            .withStorePageId(params.storePageId)
            .withPageFlag(params.pageFlag)
            .withTheaterSubscriptSwitch(params.theaterSubscriptSwitch)
            .withExcludeBookIds(params.excludeBookIds)
            .withOcpcBookId(params.ocpcBookId)
        /**
         * A false Boolean is still sent here, since only null is skipped.
         */
        params.isRefresh?.let { RequestParamBinder.putBoolean(this, "isRefresh", it) }
        params.isStrictMatch?.let { RequestParamBinder.putBoolean(this, "isStrictMatch", it) }
        params.selectCh?.let { RequestParamBinder.putLong(this, "selectCh", it) }
        params.channelKey?.let { RequestParamBinder.putString(this, "channelKey", it) }
        params.isPreload?.let { RequestParamBinder.putBoolean(this, "isPreload", it) }
        params.extra?.let { RequestParamBinder.putString(this, "extra", it) }
        return this
    }

    /**
     * needChannelList is non-nullable, so this key is bound on every applyParams call.
     */
    private fun withNeedChannelList(needChannelList: Boolean) = apply {
        RequestParamBinder.putBoolean(this, "needChannelList", needChannelList)
    }

    private fun withChannelId(channelId: Long?) = apply {
        channelId?.let { RequestParamBinder.putLong(this, "channelId", it) }
    }

    private fun withChannelName(channelName: String?) = apply {
        channelName?.let { RequestParamBinder.putString(this, "channelName", it) }
    }

    private fun withLastColumnStyle(lastColumnStyle: Int?) = apply {
        lastColumnStyle?.let { RequestParamBinder.putInt(this, "lastColumnStyle", it) }
    }

    private fun withFromColumnId(fromColumnId: String?) = apply {
        fromColumnId?.let { RequestParamBinder.putString(this, "fromColumnId", it) }
    }

    private fun withFromItemId(fromItemId: String?) = apply {
        fromItemId?.let { RequestParamBinder.putString(this, "fromItemId", it) }
    }

    /**
     * Zero is treated like null, as the field's own comment says. storePageId = 0 makes takeIf
     * return null and nothing is bound, while 5 binds storePageId as 5.
     */
    private fun withStorePageId(storePageId: Int?) = apply {
        storePageId?.takeIf { it != 0 }?.let { RequestParamBinder.putInt(this, "storePageId", it) }
    }

    private fun withPageFlag(pageFlag: String?) = apply {
        pageFlag?.let { RequestParamBinder.putString(this, "pageFlag", it) }
    }

    private fun withTheaterSubscriptSwitch(theaterSubscriptSwitch: Boolean?) = apply {
        theaterSubscriptSwitch?.let { RequestParamBinder.putBoolean(this, "theaterSubscriptSwitch", it) }
    }

    private fun withExcludeBookIds(excludeBookIds: String?) = apply {
        excludeBookIds?.let { RequestParamBinder.putString(this, "excludeBookIds", it) }
    }

    private fun withOcpcBookId(ocpcBookId: String?) = apply {
        ocpcBookId?.let { RequestParamBinder.putString(this, "ocpcBookId", it) }
    }
}
