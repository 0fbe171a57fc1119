/*
 * Sends the entered password to the server and reports the outcome through stateLiveData as one of
 * three codes, keeping the failure message in errorMessage; two helpers write teen mode on or off
 * in AppSettings.
 */
package com.dz.business.teen.vm

import com.dz.business.base.data.AppSettings
import com.dz.business.base.livedata.CommLiveData
import com.dz.business.base.teen.intent.TeenPasswordIntent
import com.dz.business.base.vm.PageVM
import com.dz.business.teen.network.TeenNetworkApi
import com.dz.foundation.network.onError
import com.dz.foundation.network.onFinish
import com.dz.foundation.network.onSuccess

class TeenPasswordActivityVM : PageVM<TeenPasswordIntent>() {
    /**
     * Codes posted to stateLiveData: 0 accepted, 1 rejected by the server, 2 request error.
     */
    var successState: Int = 0
    val wrongPasswordState: Int = 1
    val networkErrorState: Int = 2
    val stateLiveData = CommLiveData<Int>()
    var errorMessage:String?=null




    fun disableTeenMode() {
        // Writes 0 to teenMode; enableTeenMode writes 1.
        AppSettings.instance.teenMode = 0
    }

    fun enableTeenMode() {
        AppSettings.instance.teenMode = 1
    }

    /**
     * 核对密码
     */

    fun submitPassword(password: String,policy: Int) {
        TeenNetworkApi.instance
            .passwordRequest()
            .enterPwd(password,policy)
            .onSuccess {
                // The response status is posted first in both branches; a data status of 1 means
                // accepted, anything else, including missing data, is a wrong password carrying
                // the server's msg.
                statusPoster.responseStatus().post()
                if (it.data?.status==1) {
                    stateLiveData.value = successState
                } else {
                    errorMessage = it.data?.msg
                    stateLiveData.value = wrongPasswordState
                }
            }
            .onError {
                statusPoster.responseStatus().post()
                errorMessage = it.message
                stateLiveData.value = networkErrorState
            }
            .onFinish {
                statusPoster.finishStatus().post()

            }
            .doRequest()

    }


}
