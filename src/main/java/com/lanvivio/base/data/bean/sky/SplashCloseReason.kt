package com.lanvivio.base.data.bean.sky

/**
 * 开屏关闭的原因
 */
enum class SplashCloseReason {
    THIRD_PARTY,
    SHOW_TIMER_UP,
}
