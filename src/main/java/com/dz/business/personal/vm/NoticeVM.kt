package com.dz.business.personal.vm

import com.dz.business.base.livedata.CommLiveData
import com.dz.business.base.personal.intent.NoticeIntent
import com.dz.business.base.vm.PageVM
import com.dz.business.personal.data.NoticeVo
import com.dz.business.personal.network.PersonalNetwork
import com.dz.foundation.network.onError
import com.dz.foundation.network.onSuccess

/** The notice page's list: null when the request failed. */
class NoticeVM : PageVM<NoticeIntent>() {
    val notices = CommLiveData<List<NoticeVo>?>()

    fun load() {
        PersonalNetwork.getApiService().noticeList()
            .onSuccess { notices.setValue(it.data?.noticeList.orEmpty()) }
            .onError { notices.setValue(null) }
            .request()
    }
}
