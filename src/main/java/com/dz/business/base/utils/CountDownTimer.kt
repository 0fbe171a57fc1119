package com.dz.business.base.utils

/** The count-down the pages use: a [PreciseCountDownTimer] whose start() hands itself back. */
abstract class CountDownTimer(millisInFuture: Long, countDownInterval: Long) :
    PreciseCountDownTimer(millisInFuture, countDownInterval) {

    override fun start(): CountDownTimer {
        super.start()
        return this
    }
}
