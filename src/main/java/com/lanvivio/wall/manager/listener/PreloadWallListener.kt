package com.lanvivio.wall.manager.listener

import com.lanvivio.wall.manager.listener.wall.WallAd

/**
 * 激励广告墙预加载回调
 */
interface PreloadWallListener {
    fun onWallPreloadFail(errMsg: String, errCode: String)

    fun onWallPreloaded(wallAd: WallAd)
}
