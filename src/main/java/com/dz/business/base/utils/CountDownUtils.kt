/*
 * Runs a countdown on the Default dispatcher and works out the remaining whole seconds from a
 * fixed wall-clock end time. Ticks and the finish callback are delivered on callbackContext.
 */
package com.dz.business.base.utils

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield

/**
 * 高精度倒计时
 *
 * @receiver 协程作用域
 * @param seconds 倒计时秒数
 * @param callbackContext 回调执行线程（默认主线程）
 * @param onTick 每秒回调剩余秒数
 * @param onFinish 倒计时结束回调
 */
fun CoroutineScope.startAccurateCountdown(
    seconds: Int,
    callbackContext: CoroutineContext = Dispatchers.Main,
    onTick: (Int) -> Unit,
    onFinish: () -> Unit = {},
) = launch(Dispatchers.Default) { // 计算在后台线程
    val endTime = System.currentTimeMillis() + seconds * 1000

    while (true) {
        // Rounds up, so 1500 ms left gives (1500 + 999) / 1000 = 2.
        val remain = ((endTime - System.currentTimeMillis() + 999) / 1000).toInt()

        // A seconds value of zero or less reaches here on the first pass and yields only onTick(0)
        // and onFinish.
        if (remain <= 0) {
            // 在回调线程执行结束回调
            withContext(callbackContext) {
                onTick(0)
                onFinish()
            }
            break
        } else {
            // 在回调线程执行每秒回调
            withContext(callbackContext) {
                // With 200 ms checks, the same value is passed about five times per second.
                onTick(remain)
            }
        }

        // 200ms 检测间隔
        delay(200)
        yield()
    }
}
