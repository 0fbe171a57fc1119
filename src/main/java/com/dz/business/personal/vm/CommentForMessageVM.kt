/*
 * Pages through one type of user message using an id cursor. getData fetches a page from the
 * current lastId and publishes messageResult, and it reports start, response and error to the
 * bound callback target. loadDataMore publishes to moreResult and advances only lastId. Both calls
 * share type, pageSize, lastId and hasMore, so type must be set before either. lastId starts at 0
 * and is not reset here.
 */
package com.dz.business.personal.vm

import com.dz.business.base.livedata.CommLiveData
import com.dz.business.base.utils.CommInfoUtil
import com.dz.business.base.vm.PageVM
import com.dz.business.base.vm.event.EventCallbackBinder
import com.dz.business.base.vm.event.VmEvent2
import com.dz.business.personal.data.UserMessageListResult
import com.dz.business.personal.network.PersonalNetwork
import com.dz.business.personal.ui.page.message.MyMessageActivity
import com.dz.foundation.network.onError
import com.dz.foundation.network.onStart
import com.dz.foundation.network.onSuccess
import com.dz.foundation.network.requester.RequestCallback
import com.dz.foundation.router.RouteIntent

class CommentForMessageVM : PageVM<RouteIntent>(), EventCallbackBinder<VmEvent2> {
    var type = 0
    val messageResult = CommLiveData<UserMessageListResult?>()
    val moreResult = CommLiveData<UserMessageListResult?>()
    var hasMore = true
    var pageSize = 20
        private set
    var lastId: Long? = 0L
    private var firstId: Long? = 0L
    var loginStatus = CommLiveData<Boolean>()

    fun getData() {
        PersonalNetwork.getApiService().getCommentForMessage().setPageInfo(type, pageSize, lastId)
            .onStart {
                getCallbackTarget()?.onRequestStart(false)
            }
            .onSuccess {
                val data = it.data
                if (data != null) {
                    val list = data.userMessageList
                    // The server's flag is overwritten: with pageSize 20, 20 items give true,
                    // while 13 items or a null list give false.
                    data.hasMore = (list?.size ?: 0) >= pageSize
                    hasMore = data.hasMore
                    messageResult.setValue(data)
                    // An empty page keeps the old cursors, so the next call resends the same
                    // lastId.
                    if (!list.isNullOrEmpty()) {
                        firstId = list.firstOrNull()?.id
                        lastId = list.lastOrNull()?.id
                    }
                    // Only a MyMessageActivity host receives the first id, which stays from an
                    // earlier page when this page was empty.
                    val myMessageActivity = activity as? MyMessageActivity
                    myMessageActivity?.setRequestId(type, firstId)
                }
                getCallbackTarget()?.onResponse()
            }
            .onError {
                // The flag is true when items are already shown, so the target can tell an error
                // over content from an error on an empty page.
                getCallbackTarget()?.onRequestError(it, messageResult.value?.userMessageList?.isNotEmpty() == true)
            }
            .request()
    }

    fun deleteItem(id: Long?, callback: RequestCallback) {
        // Type 0 or a null id sends no request and still reports success with a message.
        if (type == 0 || id == null) {
            callback.onSuccess("id错误")
            return
        }
        PersonalNetwork.getApiService().deleteUserMessage().setMessageQuery(type, id, null)
            .onSuccess { callback.onSuccess(it.msg) }
            .onError { callback.onFail(it) }
            .request()
    }

    fun checkLogin(){
        loginStatus.setValue(CommInfoUtil.isLogin())
    }

    fun loadDataMore() {
        PersonalNetwork.getApiService().getCommentForMessage().setPageInfo(type, pageSize, lastId)
            .onSuccess {
                val data = it.data
                if (data != null) {
                    val list = data.userMessageList
                    data.hasMore = (list?.size ?: 0) >= pageSize
                    hasMore = data.hasMore
                    moreResult.setValue(data)
                    // firstId is left from getData, so it keeps pointing at the top of the list.
                    if (!list.isNullOrEmpty()) {
                        lastId = list.lastOrNull()?.id
                    }
                }
            }
            .onError { }
            .request()
    }
}
