package com.dz.business.personal.vm

import com.alibaba.fastjson.JSONObject
import com.dz.business.base.personal.intent.AutoRenewIntent
import com.dz.business.base.livedata.CommLiveData
import com.dz.business.base.network.HttpResponseModel
import com.dz.business.base.splash.PushUploadCallback
import com.dz.business.base.splash.SplashService
import com.dz.business.base.splash.data.PushUploadData
import com.dz.business.base.vm.PageVM
import com.dz.foundation.network.requester.RequestException

/**
 * The message settings page: a push subscription switched on or off is sent to the server
 * ({"<tag>": 1 | 0}); subscribeResult gets the new state once it is taken, subscribeFailed when not.
 */
class MessageSettingActivityVM : PageVM<AutoRenewIntent>() {
    val subscribeResult = CommLiveData<Boolean>()
    val subscribeFailed = CommLiveData<Boolean>()

    fun updateSubscribe(tag: String, isOn: Boolean) {
        val data = JSONObject()
        data[tag] = if (isOn) 1 else 0
        val service = SplashService.instance()
        if (service == null) {
            subscribeFailed.value = true
            return
        }
        service.uploadPushData(data, object : PushUploadCallback {
            override fun onUploadSuccess(response: HttpResponseModel<PushUploadData>) {
                subscribeResult.value = isOn
            }

            override fun onUploadError(error: RequestException) {
                subscribeFailed.value = true
            }
        })
    }
}
