/*
 * Builds a report about a playlet for API 1702, whose reply carries no data. One builder takes the
 * playlet, episode, channel, column and content details and binds each non-null one as a request
 * parameter.
 */
package com.dz.business.home.network

import com.dz.business.base.data.bean.BaseEmptyBean
import com.dz.business.base.data.bean.StrategyInfo
import com.dz.business.base.network.BaseDataRequest
import com.dz.business.base.network.HttpResponseModel
import com.dz.foundation.base.meta.RequestParamBinder

class PlayletReportRequest : BaseDataRequest<HttpResponseModel<BaseEmptyBean>>() {
    /**
     * Every argument is nullable and a null one is simply left out, so callers pass only what they
     * know; ids and names go in as strings, counts and positions as ints.
     */
    fun withPlayletInfo(
        playletId: String?,
        playletName: String?,
        partId: String?,
        partNum: Int?,
        likesType: Int?,
        origin: String?,
        channelId: String?,
        channelName: String?,
        channelPos: Int?,
        columnId: String?,
        columnName: String?,
        columnPos: Int?,
        contentId: String?,
        contentPos: Int?,
        contentType: Int?,
        info: StrategyInfo?
    ): PlayletReportRequest {
        // Each key matches its argument name, so renaming an argument here does not change what is
        // sent unless the key string changes too.
        playletId?.let { RequestParamBinder.putString(this, "playletId", it) }
        playletName?.let { RequestParamBinder.putString(this, "playletName", it) }
        partId?.let { RequestParamBinder.putString(this, "partId", it) }
        partNum?.let { RequestParamBinder.putInt(this, "partNum", it) }
        likesType?.let { RequestParamBinder.putInt(this, "likesType", it) }
        origin?.let { RequestParamBinder.putString(this, "origin", it) }
        channelId?.let { RequestParamBinder.putString(this, "channelId", it) }
        channelName?.let { RequestParamBinder.putString(this, "channelName", it) }
        channelPos?.let { RequestParamBinder.putInt(this, "channelPos", it) }
        columnId?.let { RequestParamBinder.putString(this, "columnId", it) }
        columnName?.let { RequestParamBinder.putString(this, "columnName", it) }
        columnPos?.let { RequestParamBinder.putInt(this, "columnPos", it) }
        contentId?.let { RequestParamBinder.putString(this, "contentId", it) }
        contentPos?.let { RequestParamBinder.putInt(this, "contentPos", it) }
        contentType?.let { RequestParamBinder.putInt(this, "contentType", it) }
        // The strategy object goes under the key omap, not its own name, and is bound as a whole
        // object rather than flat fields.
        info?.let { RequestParamBinder.putObject(this, "omap", it) }
        return this
    }
}
