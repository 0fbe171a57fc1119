package com.dz.business.main.ui

import com.dz.business.base.home.HomeService
import com.dz.business.base.home.data.RecommendPreRequestInfo
import com.dz.foundation.base.utils.LogUtil
import kotlinx.coroutines.flow.FlowCollector

internal class RecommendPreloadCollector(activity: MainActivity) : FlowCollector<RecommendPreRequestInfo> {
    private val activity = activity
    override suspend fun emit(value: RecommendPreRequestInfo) {
        // Emissions with any status other than "onSuccess" are ignored without logging.
        if (value.status == "onSuccess") {
            LogUtil.logDebug(activity.logTag, "MainActivity收到1113预加载的请求状态：status=${value.status},data=${value.data?.data?.dataList?.size ?: 0}")
            // A missing or empty list skips the update, but a null mp4Url is still passed on.
            value.data?.data?.dataList?.firstOrNull()?.let { book ->
                HomeService.getInstance()?.updateItem(book.content?.mp4Url, 0, book.bookId)
            }
        }
    }
}
