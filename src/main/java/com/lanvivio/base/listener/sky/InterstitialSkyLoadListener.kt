package com.lanvivio.base.listener.sky

import com.lanvivio.base.Sky.InterstitialSky

/**
 * 插屏加载回调
 */
interface InterstitialSkyLoadListener : SkyListener<InterstitialSky>
