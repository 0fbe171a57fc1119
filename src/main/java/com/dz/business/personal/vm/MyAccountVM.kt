package com.dz.business.personal.vm

import com.dz.business.base.livedata.CommLiveData
import com.dz.business.base.vm.PageVM
import com.dz.business.personal.network.PersonalNetwork
import com.dz.foundation.network.onError
import com.dz.foundation.network.onSuccess
import com.dz.foundation.router.RouteIntent

/**
 * My account page: refreshes the user's info (with the account) from the server; true is posted
 * when it answered, false with a message when it failed.
 */
class MyAccountVM : PageVM<RouteIntent>() {
    private val refresh = CommLiveData<Boolean>()
    private var message = ""

    fun refreshEvent(): CommLiveData<Boolean> = refresh

    fun toastMessage(): String = message

    fun refreshData() {
        PersonalNetwork.get().getUserInfo().setTriggerType(0)
            .onSuccess {
                message = ""
                refresh.value = true
            }
            .onError {
                message = it.message ?: "网络异常，请稍后重试"
                refresh.value = false
            }
            .request()
    }
}
