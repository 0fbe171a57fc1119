package com.lanvivio.base.listener.sky

import com.lanvivio.base.Sky.FeedSky
import com.lanvivio.base.data.bean.sky.DZFeedSky
import com.lanvivio.base.data.bean.sky.FeedAdHolder

/**
 * 信息流加载回调：除了竞胜的 FeedSky，还回调它的素材列表。
 */
interface FeedSkyListener : SkyListener<FeedSky> {
    fun onFeedSkyLoaded(holder: FeedAdHolder?, list: MutableList<DZFeedSky>?)
}
