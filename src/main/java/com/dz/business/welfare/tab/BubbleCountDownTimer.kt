package com.dz.business.welfare.tab

import android.os.CountDownTimer

/**
 * 福利 tab 气泡轮换的倒计时，到点后回调一次。
 */
class BubbleCountDownTimer(private val callback: () -> Unit, millisInFuture: Long) :
    CountDownTimer(millisInFuture, millisInFuture) {

    override fun onTick(millisUntilFinished: Long) {
    }

    override fun onFinish() {
        callback()
    }
}
