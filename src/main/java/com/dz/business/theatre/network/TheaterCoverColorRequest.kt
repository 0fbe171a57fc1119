/*
 * Builds the cover-color request: applyParams copies the book ID, cover URL and background color
 * from the params object into the request and returns the same instance so calls can be chained.
 */
package com.dz.business.theatre.network

import com.dz.business.base.network.BaseDataRequest
import com.dz.business.base.network.HttpResponseModel
import com.dz.business.theatre.data.TheaterCoverColorParams
import com.dz.foundation.base.meta.RequestParamBinder

/**
 * 封面颜色请求类
 */
class TheaterCoverColorRequest : BaseDataRequest<HttpResponseModel<Any>>() {

    /**
     * 设置请求参数
     * @param params 封面颜色请求参数对象
     */
    fun applyParams(params: TheaterCoverColorParams): TheaterCoverColorRequest {
        // 书籍ID
        RequestParamBinder.putString(this, "bookId", params.bookId)

        // 封面URL
        RequestParamBinder.putString(this, "coverWap", params.coverWap)

        // 封面背景颜色
        RequestParamBinder.putInt(this, "coverBgColor", params.coverBgColor)

        return this
    }
}
