package com.dz.business.base.vm.event

import com.dz.foundation.network.requester.RequestException

/** What a list or request view model tells its page: the request started, answered, failed, ended, is loading. */
interface VmEvent2 : EventCallback {
    fun onRequestStart(isRefreshAnimEnable: Boolean) {}

    fun onResponse() {}

    fun onRequestError(e: RequestException, isLoadMoreMode: Boolean) {}

    fun onRequestEnd() {}

    fun onLoadingChanged(loading: Boolean) {}
}
