/*
 * Builds a filter-data request whose response is parsed as FilterInfo. Callers pass any subset of
 * six filter values to applyFilters, which binds only the non-null ones as named parameters on
 * this same request and returns it for chaining.
 */
package com.dz.business.theatre.refactor.network.api

import com.dz.business.base.network.BaseDataRequest
import com.dz.business.base.network.HttpResponseModel
import com.dz.business.theatre.refactor.network.bean.FilterInfo
import com.dz.foundation.base.meta.RequestParamBinder

class FilterRequest : BaseDataRequest<HttpResponseModel<FilterInfo>>() {

    /**
     * A null argument leaves that parameter off the request rather than binding an empty value.
     * tabType defaults to null, so callers that omit it send no tabType, and it is the only value
     * bound as an Int.
     */
    fun applyFilters(
        subTagId: String?,
        canfreeDays: String?,
        contentType: String?,
        channel: String?,
        pageFlag: String?,
        tabType: Int? = null
    ): FilterRequest {
        subTagId?.let { withSubTagId(it) }
        canfreeDays?.let { withCanfreeDays(it) }
        contentType?.let { withContentType(it) }
        channel?.let { withChannel(it) }
        pageFlag?.let { withPageFlag(it) }
        tabType?.let { withTabType(it) }
        return this
    }

    private fun withSubTagId(subTagId: String) = apply {
        RequestParamBinder.putString(this, "subTagId", subTagId)
    }

    private fun withCanfreeDays(canfreeDays: String) = apply {
        RequestParamBinder.putString(this, "canfreeDays", canfreeDays)
    }

    private fun withContentType(contentType: String) = apply {
        RequestParamBinder.putString(this, "contentType", contentType)
    }

    private fun withChannel(channel: String) = apply {
        RequestParamBinder.putString(this, "channel", channel)
    }

    private fun withPageFlag(pageFlag: String) = apply {
        RequestParamBinder.putString(this, "pageFlag", pageFlag)
    }

    private fun withTabType(tabType: Int) = apply {
        RequestParamBinder.putInt(this, "tabType", tabType)
    }
}
