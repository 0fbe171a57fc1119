package com.lanvivio.base.util.timer

import android.os.Handler
import android.os.Looper

/**
 * 一次性的超时计时器：start 后 countDownMillis 到期在主线程回调 onFinish；cancel 后不再回调。
 */
class CountDownTimer(val name: String) {
    var subName: String = ""
    var countDownMillis: Long = 0
    var onFinish: (() -> Unit)? = null
    private var startMs: Long = 0
    private var finishMs: Long = 0

    @Volatile
    var isFinished = false
        private set
    private val handler = Handler(Looper.getMainLooper())
    private val finishTask = Runnable {
        isFinished = true
        finishMs = System.currentTimeMillis()
        onFinish?.invoke()
    }

    /** 从 start 到现在（或到结束）的毫秒数 */
    val elapsedTimeMillis: Long
        get() = if (startMs == 0L) 0 else (if (finishMs > 0) finishMs else System.currentTimeMillis()) - startMs

    fun start() {
        handler.removeCallbacks(finishTask)
        isFinished = false
        finishMs = 0
        startMs = System.currentTimeMillis()
        handler.postDelayed(finishTask, countDownMillis)
    }

    fun cancel() {
        handler.removeCallbacks(finishTask)
        if (startMs > 0 && finishMs == 0L) finishMs = System.currentTimeMillis()
    }

    fun fullName(): String = if (subName.isEmpty()) name else "$name-$subName"
}

/** 计时器已到期（未启动或已取消的不算） */
fun isTimeOut(timer: CountDownTimer?): Boolean = timer?.isFinished == true
