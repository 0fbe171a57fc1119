package com.dz.business.personal.vm

import com.dz.business.base.livedata.CommLiveData
import com.dz.business.base.vm.PageVM
import com.dz.business.personal.network.PersonalNetwork
import com.dz.business.personal.ui.page.LogoutErrorHandler
import com.dz.foundation.network.onError
import com.dz.foundation.network.onSuccess
import com.dz.foundation.router.RouteIntent

/** The account deletion notice page: sends the deletion request; [deleted] turns true once the server took it. */
class LogoutNoticeVM : PageVM<RouteIntent>() {
    val deleted = CommLiveData<Boolean>()

    fun logout() {
        PersonalNetwork.instance.logout()
            .onSuccess { deleted.value = true }
            .onError(LogoutErrorHandler)
            .request()
    }
}
