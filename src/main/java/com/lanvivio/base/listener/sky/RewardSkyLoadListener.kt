package com.lanvivio.base.listener.sky

import com.lanvivio.base.Sky.RewardSky

/**
 * 激励视频加载回调
 */
interface RewardSkyLoadListener : SkyListener<RewardSky>
