package com.lanvivio.base.data.bean.sky

import com.lanvivio.base.Sky.SplashSky

/**
 * 开屏关闭的信息：哪个开屏、为什么关、展示时长上限（毫秒，未开计时器为 0）。
 */
class SplashCloseParam(val splashSky: SplashSky, val reason: SplashCloseReason, val showTimeoutMs: Long)
