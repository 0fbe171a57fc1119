/*
 * Loads paged order records filtered by a status, and claims order rewards. loadOrders sends the
 * stored status and pageFlag, keeps the pageFlag from each successful response for the next page,
 * and clears it on refresh. Every outcome, including errors, goes to one OrderListResult LiveData.
 * claimReward needs a cached order task; successes go to a LiveData of (orderId, awardNum) and
 * failures to a message LiveData. setStatus only affects loads started after it.
 */
package com.dz.business.web.vm

import com.dz.business.base.livedata.CommLiveData
import com.dz.business.base.vm.PageVM
import com.dz.business.web.network.OrderRecordRequest
import com.dz.business.web.network.WebNetWork
import com.dz.foundation.network.onError
import com.dz.foundation.network.onSuccess
import com.dz.foundation.router.RouteIntent
import com.dz.platform.ad.cache.AdVoMemCache

class WelfareMallOrderRecordListFragmentVM : PageVM<RouteIntent>() {
    private var request: OrderRecordRequest? = null
    /**
     * Null asks for the first page; it is replaced by each successful response.
     */
    private var pageFlag: String? = null  // 来描述分页状态
    /**
     * Only success updates this field; an error result reports false but leaves the field as it
     * was.
     */
    var hasMore = false
    private var status: Int? = null  // 状态属性（用于不同页签筛选）

    // 领取结果 LiveData
    private val claimResultLiveData = CommLiveData<Pair<String, Long>>()  // Pair(orderId, awardNum)
    private val claimMessageLiveData = CommLiveData<String>()  // 用于传递错误信息

    fun getClaimResultLiveData(): CommLiveData<Pair<String, Long>> = claimResultLiveData
    // 错误信息 LiveData
    fun getClaimMessageLiveData(): CommLiveData<String> = claimMessageLiveData

    // 领取订单奖励，没有订单任务时不请求
    fun claimReward(orderId: String) {
        // With no cached order task, nothing is requested and neither LiveData changes.
        val orderTask = AdVoMemCache.getOrderTask() ?: return
        WebNetWork.DEFAULT.requestTaskCards()
            .withTaskOrder(orderTask.taskId, orderTask.taskAction, orderId)
            .onSuccess { response ->
                val data = response.data
                // A claim succeeds only when data is present and code is 0; otherwise the server
                // message is used, or "领取失败" if it is null.
                if (data != null && data.code == 0) {
                    // 领取成功
                    claimResultLiveData.value = orderId to data.awardNum
                } else {
                    // 领取失败，返回错误信息
                    claimMessageLiveData.value = data?.message ?: "领取失败"
                }
            }
            .onError { exception ->
                // 处理网络错误
                claimMessageLiveData.value = exception.message ?: "领取失败"
            }.request()
    }

    fun setStatus(status: Int?) {
        this.status = status
    }

    private val orderRecordsLiveData = CommLiveData<OrderListResult>()
    fun getOrderRecordsLiveData() = orderRecordsLiveData
    fun loadOrders(isRefresh: Boolean, ) {
        if (isRefresh) {
            pageFlag = null
        }
        // The previous list request is cancelled first, so a refresh and a load-more don't run at
        // the same time.
        request?.cancelAndEnd()
        request = WebNetWork.DEFAULT.requestOrderRecords()
            .withGoldStatusAndPageFlag(status, pageFlag)
            .onSuccess { response ->
                hasMore = response.data?.hasMore?:false
                // A missing pageFlag in the response resets paging to the first page on the next
                // load.
                pageFlag = response.data?.pageFlag
                val orderList = response.data?.orderList?:listOf()

                orderRecordsLiveData.value = OrderListResult(
                    isRefresh = isRefresh,
                    list = orderList,
                    hasMore = hasMore
                )
            }.onError {
                // pageFlag is left unchanged on error, so the next non-refresh load asks for the
                // same page again.
                orderRecordsLiveData.value = OrderListResult(
                    isRefresh = isRefresh,
                    list = null,
                    hasMore = false,
                    error = it
                )
            }
        // request was assigned just above, so the non-null assertion holds.
        request!!.request()
    }
}
