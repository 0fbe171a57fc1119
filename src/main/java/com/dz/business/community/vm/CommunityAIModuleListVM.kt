/*
 * Loads the AI template list one page at a time and publishes each outcome to
 * templateListLiveData. A refresh drops the stored pageFlag so the first page is fetched again.
 * Each success stores the returned pageFlag for the next load.
 */
package com.dz.business.community.vm

import com.dz.business.base.community.intent.CommunityAIModuleListIntent
import com.dz.business.base.data.bean.CommunityAiTemplateInfoVo
import com.dz.business.base.data.bean.ListResponseBean
import com.dz.business.base.livedata.CommLiveData
import com.dz.business.base.network.BaseDataRequest
import com.dz.business.base.network.HttpResponseModel
import com.dz.business.base.vm.PageVM
import com.dz.business.community.data.CommunityAIModuleListBean
import com.dz.business.community.network.CommunityNetwork
import com.dz.foundation.network.onError
import com.dz.foundation.network.onFinish
import com.dz.foundation.network.onStart
import com.dz.foundation.network.onSuccess

class CommunityAIModuleListVM : PageVM<CommunityAIModuleListIntent>() {
    /**
     * Null requests the first page. It is otherwise the value from the last successful response.
     */
    private var pageFlag: String? = null
    val templateListLiveData = CommLiveData<ListResponseBean<CommunityAiTemplateInfoVo>>()
    /**
     * Held so that a new call can end the previous request before replacing it.
     */
    private var request: BaseDataRequest<HttpResponseModel<CommunityAIModuleListBean>>? = null
    val loadingLiveData = CommLiveData<Boolean>()

    /**
     * @param isRefresh 是否是刷新
     */
    fun requestAIModuleList(isRefresh: Boolean) {
        request?.cancelAndEnd()
        // The pageFlag is cleared before the request is built, so withPageFlag receives null on a
        // refresh.
        if (isRefresh) pageFlag = null
        request = CommunityNetwork.instance.aiModuleList().withPageFlag(pageFlag)
            .onStart {
                // Only a non-refresh load sets the loading indicator; a refresh leaves it
                // untouched.
                if (isRefresh) {
                    //ignored
                } else {
                    loadingLiveData.value = true
                }
            }
            .onFinish { }
            .onSuccess { model ->
                pageFlag = model.data?.pageFlag
                // The status is 1 for a refresh and 2 for a later page, and errors use 3 and 4 in
                // the same way. hasMore is always false here, even when a pageFlag comes back.
                templateListLiveData.value = ListResponseBean(
                    if (isRefresh) 1 else 2,
                    hasMore = false,
                    data = model.data?.templateList,
                )
            }
            .onError { e ->
                templateListLiveData.value = ListResponseBean(
                    if (isRefresh) 3 else 4,
                    error = e,
                )
            }

        // The request is sent only here, after every callback is attached.
        request?.request()
    }
}
