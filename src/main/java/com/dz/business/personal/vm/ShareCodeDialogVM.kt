/*
 * View model for the invite-code dialog. postShareCode sends the code through PersonalNetwork and
 * reports the outcome to the given RequestCallback. A successful invite also calls
 * trackChannelChange, which reports a channel change to both PageTracker and DzTrackEvents. In one
 * response case, pendingAction hands a retry lambda to an observer instead of calling the
 * callback.
 */
package com.dz.business.personal.vm

import androidx.lifecycle.MutableLiveData
import com.dz.business.base.network.HttpResponseModel
import com.dz.business.base.track.PageTracker
import com.dz.business.base.vm.PageVM
import com.dz.business.base.web.intent.ShareCodeDialogIntent
import com.dz.business.personal.data.InviteCodeBean
import com.dz.business.personal.network.PersonalNetwork
import com.dz.business.track.base.put
import com.dz.business.track.events.DzTrackEvents
import com.dz.foundation.network.onError
import com.dz.foundation.network.onStart
import com.dz.foundation.network.onSuccess
import com.dz.foundation.network.requester.RequestCallback
import org.json.JSONObject

/**
 * 填写邀请码dialog vm
 *
 */
class ShareCodeDialogVM : PageVM<ShareCodeDialogIntent>() {
    /**
     * Holds a function to run later. postShareCode sets it to a call that repeats the same
     * submission with the same code and callback.
     */
    val pendingAction = MutableLiveData<() -> Unit>()

    /**
     * 提交分享码
     */
    fun postShareCode(code: String, callback: RequestCallback) {
        // Empty input or the literal text "null" returns silently, and the callback is never
        // called.
        if (code.isEmpty() || code == "null") return
        PersonalNetwork.api().shareCode().setInviteCode(code)
            .onSuccess { data: HttpResponseModel<InviteCodeBean> ->
                val data1 = data.data
                // Three outcomes. If the inner status equals successCode(), a retry is stored in
                // pendingAction and no callback fires. If the response succeeds with status 1, the
                // change is tracked and success is reported. Anything else reports failure.
                if (data1?.status == HttpResponseModel.successCode()) {
                    pendingAction.value = { postShareCode(code, callback) }
                } else if (data.isSuccess && data1?.status == 1) {
                    //替换渠道参数
                    trackChannelChange(code)
                    callback.onSuccess(data1?.inviteResult ?: "填写邀请码成功")
                } else {
                    // The failure message prefers inviteResult, then msg. If both are null, the
                    // text becomes "null".
                    callback.onFail(Exception((data1?.inviteResult ?: data.msg).toString()))
                }
            }.onError {
                callback.onFail(it)
            }.onStart {
            }.launch()
    }


    private fun trackChannelChange(invitationCode: String) {
        // Any Throwable here is printed and swallowed, so a tracking error never stops the success
        // callback that follows.
        try {
            //替换渠道参数
            JSONObject().let {
                val newChannel = "VHLB1000001"
                it.put("AttChannelCode", newChannel)
                it.put("Invitationcode", invitationCode)
                it.put("ReasonRorChange", "裂变活动")
                PageTracker.trackEvent("ChangeChannel", it)
            }
            DzTrackEvents
                .adClose()
                .changeChannel()
                .put("AttChannelCode", "VHLB1000001")
                .put("Invitationcode", invitationCode)
                .put("ReasonRorChange", "裂变活动")
                .send()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

}
