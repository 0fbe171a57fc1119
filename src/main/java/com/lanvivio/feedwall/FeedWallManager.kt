package com.lanvivio.feedwall

import com.lanvivio.base.Sky.FeedSky
import com.lanvivio.base.data.bean.sky.DZFeedSky
import com.lanvivio.base.data.bean.sky.FeedAdHolder
import com.lanvivio.base.data.loadparam.FeedWallLoadParam
import com.lanvivio.base.listener.sky.FeedSkyListener
import com.lanvivio.core.manager.SkyManager

/**
 * 信息流墙：第一层的代码位一起加载，全部返回（或总超时）后把填充的广告组成一面墙。
 * 墙在展示到关闭之间算“任务进行中”。
 */
object FeedWallManager {
    private val tasks = HashSet<String>()

    @JvmStatic
    @Synchronized
    fun isTaskInProgress(adId: String?): Boolean = tasks.contains(adId)

    @Synchronized
    internal fun onTaskStart(adId: String) {
        tasks.add(adId)
    }

    @Synchronized
    internal fun onTaskEnd(adId: String) {
        tasks.remove(adId)
    }

    @JvmStatic
    fun loadFeedWallAd(param: FeedWallLoadParam, listener: FeedWallLoadListener) {
        SkyManager.getInstance().obtainFeedLoader().load(param, object : FeedSkyListener {
            override fun onFeedSkyLoaded(holder: FeedAdHolder?, list: MutableList<DZFeedSky>?) {
                val items = holder?.dzFeedSkyList.orEmpty()
                if (items.isEmpty()) listener.onFeedWallLoadFail("信息流墙无填充", null)
                else listener.onFeedWallLoaded(FeedWallAd(param.adPositionId ?: "", items))
            }

            override fun onStartLoad(sky: FeedSky?) {}

            override fun onLoaded(sky: FeedSky?) {}

            override fun onFail(ad: FeedSky?, msg: String?, code: String?) {
                listener.onFeedWallLoadFail(msg, code)
            }
        })
    }
}
