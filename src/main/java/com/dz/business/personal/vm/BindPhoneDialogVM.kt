/*
 * Drives a two-step phone binding dialog. Step 1 asks for a verification code for a phone number.
 * When the server returns result 1, the code's format rule is stored, a resend countdown starts
 * and step moves to 2. bindPhone then submits the phone number saved by getVerCode, so getVerCode
 * must run first. The one CountDownTimer is shared by resend, reset and onCleared, and each of
 * them cancels it first, so no stale ticks remain.
 */
package com.dz.business.personal.vm

import android.os.CountDownTimer
import com.dz.business.base.livedata.CommLiveData
import com.dz.business.base.vm.PageVM
import com.dz.business.personal.network.PersonalNetwork
import com.dz.foundation.network.onError
import com.dz.foundation.network.onFinish
import com.dz.foundation.network.onStart
import com.dz.foundation.network.onSuccess
import com.dz.platform.common.router.DialogRouteIntent

class BindPhoneDialogVM : PageVM<DialogRouteIntent>() {
    val step = CommLiveData<Int>()
    val codeLoading = CommLiveData<Boolean>()
    val codeError = CommLiveData<String>()
    val bindLoading = CommLiveData<Boolean>()
    val bindSuccess = CommLiveData<Unit>()
    val bindError = CommLiveData<String>()
    val countdownSeconds = CommLiveData<Int>()

    private var countDownTimer: CountDownTimer? = null
    /**
     * Only getVerCode assigns this, so it holds the most recently requested number, or empty
     * before any request.
     */
    var phoneNumber = ""
        private set
    private var verifyCodeRegex: String? = null

    init {
        step.value = 1
    }

    fun getVerCode(phoneNumber: String) {
        this.phoneNumber = phoneNumber
        PersonalNetwork.getApiService().getMobileBaseInfo().setPhoneAndType(phoneNumber, 1)
            .onStart { codeLoading.setValue(true) }
            .onSuccess { response ->
                codeLoading.setValue(false)
                val result = response.data
                if (result != null && result.result == 1) {
                    verifyCodeRegex = result.verifyCodeRegex
                    // The server's seconds value sets the timer length and falls back to 60 when
                    // missing, so seconds=30 gives a 30000 ms timer that ticks each 1000 ms.
                    val countdown = result.seconds?.toLong() ?: 60L
                    startCountdown(countdown)
                    step.setValue(2)
                } else {
                    // Prefers the body's message, then the envelope's, then a fixed text; a null
                    // body and a result other than 1 both land here.
                    codeError.setValue(result?.msg ?: response.msg ?: "获取验证码失败")
                }
            }
            .onError { e ->
                codeLoading.setValue(false)
                codeError.setValue(e.message ?: "网络错误")
            }
            .request()
    }

    fun bindPhone(code: String) {
        bindLoading.setValue(true)
        PersonalNetwork.getApiService().login().setPhoneCodeLogin(phoneNumber, code)
            .onSuccess { response ->
                bindLoading.setValue(false)
                val result = response.data
                if (result != null && result.status == 1) {
                    bindSuccess.setValue(Unit)
                } else {
                    // A non-zero envelope code means the request itself failed, so its msg is
                    // used; otherwise the body's own msg explains why status was not 1.
                    val errorMsg = if (response.code != 0) {
                        response.msg ?: "绑定失败"
                    } else {
                        result?.msg ?: response.msg ?: "绑定失败"
                    }
                    bindError.setValue(errorMsg)
                }
            }
            .onError { e ->
                bindLoading.setValue(false)
                bindError.setValue(e.message ?: "网络错误")
            }
            .onFinish { }
            .request()
    }

    fun resendVerifyCode() {
        // Reuses the stored number, so the countdown is restarted only if the server again returns
        // result 1.
        getVerCode(phoneNumber)
    }

    fun resetState() {
        // Cancelling before zeroing keeps a pending tick from overwriting the 0 after the dialog
        // returns to step 1.
        countDownTimer?.cancel()
        countdownSeconds.setValue(0)
        step.setValue(1)
    }

    private fun startCountdown(seconds: Long) {
        // Cancels any earlier timer so a resend never leaves two timers writing countdownSeconds.
        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer(seconds * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division floors, so 59400 ms remaining shows as 59.
                val totalSeconds = (millisUntilFinished / 1000).toInt()
                countdownSeconds.setValue(totalSeconds)
            }

            override fun onFinish() {
                countdownSeconds.setValue(0)
            }
        }.start()
    }

    override fun onCleared() {
        super.onCleared()
        countDownTimer?.cancel()
    }

    companion object
}
