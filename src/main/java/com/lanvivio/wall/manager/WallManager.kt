package com.lanvivio.wall.manager

import com.lanvivio.base.data.loadparam.FeedWallLoadParam
import com.lanvivio.feedwall.FeedWallAd
import com.lanvivio.feedwall.FeedWallLoadListener
import com.lanvivio.feedwall.FeedWallManager
import com.lanvivio.wall.data.param.WallLoadParam
import com.lanvivio.wall.manager.listener.PreloadWallListener
import com.lanvivio.wall.manager.listener.WallSkyListener
import com.lanvivio.wall.manager.listener.wall.WallAd
import org.json.JSONObject

/**
 * 激励广告墙：预加载一面信息流墙，展示时把墙上的事件交给当前设置的 WallSkyListener。
 */
object WallManager {
    @Volatile
    var wallSkyListener: WallSkyListener? = null
        private set

    @JvmStatic
    fun setWallSkyListener(listener: WallSkyListener?) {
        wallSkyListener = listener
    }

    @JvmStatic
    fun preload(param: WallLoadParam, listener: PreloadWallListener) {
        val loadParam = FeedWallLoadParam()
        loadParam.setContext(param.activity)
        loadParam.setAdPositionId(param.adId)
        loadParam.busContext(JSONObject().put("bcids", param.bcids).put("uid", param.uid))
        FeedWallManager.loadFeedWallAd(loadParam, object : FeedWallLoadListener {
            override fun onFeedWallLoadFail(errMsg: String?, errCode: String?) {
                listener.onWallPreloadFail(errMsg ?: "", errCode ?: "")
            }

            override fun onFeedWallLoaded(feedWallAd: FeedWallAd) {
                val wallId = loadParam.busContext?.optString("uid").orEmpty() + "_" + System.currentTimeMillis()
                listener.onWallPreloaded(WallAd(wallId, param.adId, feedWallAd))
            }
        })
    }
}
